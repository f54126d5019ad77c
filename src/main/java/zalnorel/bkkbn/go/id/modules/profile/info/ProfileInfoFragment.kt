/*
 * Shows the signed-in user's profile, read from UserPrefs. The views are filled when the view is
 * created and again on every resume, so changes saved on the edit screen appear on return. The
 * screen also shows the app version. Logout asks for confirmation, then clears the stored data and
 * opens the login screen.
 */
package zalnorel.bkkbn.go.id.modules.profile.info

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.drawee.view.SimpleDraweeView
import zalnorel.bkkbn.go.id.R
import zalnorel.bkkbn.go.id.modules.login.LoginActivity
import zalnorel.bkkbn.go.id.modules.profile.edit.EditProfileActivity
import zalnorel.bkkbn.go.id.session.UserPrefs
import zalnorel.bkkbn.go.id.utils.common.AppUtils

class ProfileInfoFragment : Fragment() {

    @BindView(R.id.btnEdit)
    @JvmField
    var btnEdit: ImageButton? = null
    @BindView(R.id.btnLogout)
    @JvmField
    var btnLogout: Button? = null

    @BindView(R.id.ivPeople)
    @JvmField
    var ivPeople: SimpleDraweeView? = null

    @BindView(R.id.tvEmail)
    @JvmField
    var tvEmail: TextView? = null
    @BindView(R.id.tvName)
    @JvmField
    var tvName: TextView? = null
    @BindView(R.id.tvNip)
    @JvmField
    var tvNip: TextView? = null
    @BindView(R.id.tvPhone)
    @JvmField
    var tvPhone: TextView? = null
    @BindView(R.id.tvTitle)
    @JvmField
    var tvTitle: TextView? = null
    @BindView(R.id.tvVersion)
    @JvmField
    var tvVersion: TextView? = null

    /**
     * Holds the logout dialog while it is showing, so repeated taps do not stack several dialogs.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_info, container, false)

        ButterKnife.bind(this, view)

        // The button starts out hidden, so the click listener below takes effect only once the
        // button is made visible.
        btnEdit?.visibility = View.GONE
        btnEdit?.setOnClickListener { EditProfileActivity.start(requireActivity()) }
        // Produces the version label string, a space, then the version name from AppUtils.
        tvVersion?.text = String.format("%s %s", getString(R.string.versi_aplikasi), AppUtils.getVersionName(requireActivity()))

        bindProfile()

        btnLogout?.setOnClickListener { showLogoutDialog() }

        return view
    }

    /**
     * When no user is stored, nothing is changed and the views keep whatever text they already
     * show.
     */
    private fun bindProfile() {
        val user = UserPrefs.user

        if (user != null) {
            tvName?.text = user.displayName
            tvTitle?.text = user.jobTitle
            tvNip?.text = user.employeeId
            tvEmail?.text = user.email
            tvPhone?.text = user.phoneNumber
            if(ivPeople != null) {
                // The image URI comes from UserPrefs separately from the user object.
                ivPeople!!.setImageURI(UserPrefs.image)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-reading on resume picks up changes broadcast from the edit screen's session update.
        bindProfile()
    }

    private fun showLogoutDialog() {
        // A dialog is built only when none is held. Any dismissal (buttons, back key, outside tap)
        // clears it, so the next press builds a new one.
        if (dialog == null) {
            dialog = AlertDialog.Builder(requireActivity())
                    .setTitle("Konfirmasi")
                    .setMessage("Anda yakin ingin logout?")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        UserPrefs.clearData(requireContext())
                        LoginActivity.start(requireActivity(), true)
                        dialog?.dismiss()
                        dialog = null
                    }
                    .setNegativeButton(android.R.string.no) { _, _ ->
                        dialog?.dismiss()
                        dialog = null
                    }
                    .setOnDismissListener { dialog = null }
                    .show()
        }
    }

    companion object {

        /**
         * Takes no arguments and sets no bundle, because the fragment reads all its data from
         * UserPrefs.
         */
        fun newInstance(): ProfileInfoFragment {
            return ProfileInfoFragment()
        }
    }
}
