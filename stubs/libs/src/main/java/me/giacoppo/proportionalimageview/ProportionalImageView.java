// Stand-in for the ProportionalImageView library, which no registry serves: an ImageView whose
// height follows its measured width in the ratio set by setWidthUnits/setHeightUnits, or, when
// none is set, in the proportions of its drawable.
package me.giacoppo.proportionalimageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProportionalImageView extends ImageView {
    private int widthUnits;
    private int heightUnits;

    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidthUnits(int widthUnits) {
        this.widthUnits = widthUnits;
        requestLayout();
    }

    public void setHeightUnits(int heightUnits) {
        this.heightUnits = heightUnits;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float w = widthUnits, h = heightUnits;
        Drawable d = getDrawable();
        if ((w <= 0 || h <= 0) && d != null) {
            w = d.getIntrinsicWidth();
            h = d.getIntrinsicHeight();
        }
        int width = getMeasuredWidth();
        if (w > 0 && h > 0 && width > 0) {
            setMeasuredDimension(width, Math.round(width * h / w));
        }
    }
}
