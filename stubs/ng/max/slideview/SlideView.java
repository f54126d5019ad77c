// Stand-in for the SlideView slide-to-confirm widget (not served on Maven Central): a small working
// widget. Dragging the thumb of its bar to the end calls the listener, then the thumb goes back.
package ng.max.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class SlideView extends FrameLayout {
    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }

    private final SeekBar slider;
    private OnSlideCompleteListener listener;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slider = new SeekBar(context);
        slider.setMax(100);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean complete = seekBar.getProgress() >= seekBar.getMax();
                seekBar.setProgress(0);
                if (complete && isEnabled() && listener != null) listener.onSlideComplete(SlideView.this);
            }
        });
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    /** The bar the user drags. */
    public SeekBar getSlider() {
        return slider;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        slider.setEnabled(enabled);
    }
}
