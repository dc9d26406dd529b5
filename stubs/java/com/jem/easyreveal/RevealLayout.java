// Stand-in for EasyReveal (com.jem.easyreveal, not served here): a layout that shows its content
// only over a revealed part, animated between hidden (0 %) and fully revealed (100 %).
package com.jem.easyreveal;

import androidx.annotation.Nullable;

public interface RevealLayout {

    /** Animates the revealed part up to 100 %. */
    void reveal();

    /** Animates the revealed part down to 0 %. */
    void hide();

    @Nullable
    OnUpdateListener getOnUpdateListener();

    void setOnUpdateListener(@Nullable OnUpdateListener listener);

    interface OnUpdateListener {
        /** Called on every animation frame with the revealed part, 0 to 100. */
        void onUpdate(float percent);
    }
}
