package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.weiboui.R;

/**
 * The layer over a card's praise button where a praise shows: a "+1" rises from the point of the
 * tap and fades.
 */
public class PraiseAnimationLayout extends FrameLayout {
    private final TextView effect;
    private float effectX;
    private float effectY;

    public PraiseAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        effect = new TextView(context);
        effect.setText(R.string.weibo_praise_effect);
        effect.setTextColor(getResources().getColor(R.color.weibo_praise_effect));
        effect.setVisibility(View.INVISIBLE);
        addView(effect, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    public void setEffectPosition(float x, float y) {
        effectX = x;
        effectY = y;
    }

    /**
     * Plays the effect of a praise of the kind (every kind looks alike here).
     */
    public void playEffect(int likeType) {
        effect.animate().cancel();
        effect.setX(effectX);
        effect.setY(effectY);
        effect.setAlpha(1f);
        effect.setVisibility(View.VISIBLE);
        effect.animate().translationYBy(-effect.getTextSize() * 2).alpha(0f).setDuration(600).withEndAction(new Runnable() {
            @Override
            public void run() {
                effect.setVisibility(View.INVISIBLE);
            }
        }).start();
    }
}
