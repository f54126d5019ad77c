/*
 * Provides the help screen's MVP parts: a view built on the fragment's context, a model over
 * HelpApi and UserPrefs, and a presenter that joins the two.
 */
package zalnorel.bkkbn.go.id.modules.help.di

import dagger.Module
import dagger.Provides

import zalnorel.bkkbn.go.id.modules.help.HelpFragment
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpModel
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpPresenter
import zalnorel.bkkbn.go.id.modules.help.mvp.HelpView
import zalnorel.bkkbn.go.id.repositories.services.HelpApi
import zalnorel.bkkbn.go.id.session.UserPrefs

import retrofit2.Retrofit

@Module
class HelpModule(private val helpFragment: HelpFragment) {

    /**
     * requireContext throws if the fragment is not attached, so injection must happen after
     * attachment.
     */
    @Provides
    fun provideHelpView() = HelpView(helpFragment.requireContext())

    @Provides
    fun provideHelpModel(helpService: HelpApi,
                         userSession: UserPrefs)
            = HelpModel(helpService, userSession)

    /**
     * Dagger resolves helpView and helpModel from the providers above, and the Retrofit instance
     * from AppComponent.
     */
    @Provides
    fun provideHelpPresenter(helpView: HelpView, helpModel: HelpModel)
            = HelpPresenter(helpView, helpModel)


    /**
     * Retrofit generates the HelpApi implementation from the interface's annotations.
     */
    @Provides
    fun provideHelpService(retrofit: Retrofit): HelpApi = retrofit.create(HelpApi::class.java)
}
