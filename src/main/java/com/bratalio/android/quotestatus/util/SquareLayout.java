/*
 * A RelativeLayout whose height is forced to follow its width.
 */
package com.bratalio.android.quotestatus.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The quote card's parent: as tall as it is wide.
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec, so height is measured under the same
        // constraint. For example, an exact 1080px width yields a 1080px height, and the real
        // height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
