/*
 * Draws a circular progress ring on top of the standard ProgressBar, with an optional centered
 * title and subtitle. Each constructor goes through init, which reads styled attributes into four
 * paints and picks text sizes from the shared Singleton's resolution and tablet flag. onMeasure
 * then fixes a square size and the circle bounds that onDraw uses. onDraw paints a full background
 * ring, then a progress arc sized from getProgress over getMax, then the text. Setters change the
 * shared paint and text state and invalidate, and animateProgressTo drives setProgress from an
 * ObjectAnimator update listener.
 */
package com.com.kubosensofitprogramas;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.minotix.sensofit.R;
import com.minotix.sensofit.Singleton;

public class CircularProgressBar extends ProgressBar {
	
	private static final String TAG = CircularProgressBar.class.getSimpleName();

    /**
     * Callbacks from animateProgressTo: start and finish come from the animator lifecycle, and
     * progress fires once for each new integer value the animation reaches.
     */
    public interface ProgressAnimationListener {
        public void onAnimationStart();
        public void onAnimationFinish();
        public void onAnimationProgress(int progress);
    }

    private static final int STROKE_WIDTH = 5;

    /**
     * An empty title skips all text in onDraw, subtitle included; an empty subtitle moves the
     * title down so it sits centered on its own.
     */
    private String mTitle = "";
    private String mSubTitle = "";
    /**
     * Stroke width in pixels for both rings, replaced in init by the cpb_strokeWidth attribute; it
     * reaches the paints only there, so later changes to this field do not alter drawing.
     */
    private int mStrokeWidth = STROKE_WIDTH;

    /**
     * Filled by onMeasure and read by every onDraw, so a draw before the first measure uses an
     * empty rectangle.
     */
    private final RectF mCircleBounds = new RectF();

    private final Paint mProgressColorPaint = new Paint();
    private final Paint mBackgroundColorPaint = new Paint();
    private final Paint mTitlePaint = new Paint();
    private final Paint mSubtitlePaint = new Paint();

    /**
     * Shadow settings apply to the progress arc only; onDraw sets or clears the shadow on every
     * draw, so the setters take effect on the next frame.
     */
    private boolean mHasShadow = true;
    private int mShadowColor = Color.BLACK;

	/**
	 * Text sizes in pixels, overwritten in init according to the screen resolution and tablet
	 * flag.
	 */
	int tamano_titulo=50;
	int tamano_subtitulo=30;
	Singleton resol = Singleton.getInstance();
    
    public CircularProgressBar(Context context) {
        super(context);
        init(null, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public void init(AttributeSet attrs, int style) {
        // A software layer lets the view render the shadow layers set on the paints, which
        // hardware rendering may not draw for arcs.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, style, 0);
        Resources b = getResources();

        mHasShadow = a.getBoolean(R.styleable.CircularProgressBar_cpb_hasShadow, true);

        // Colors are read as strings and parsed with Color.parseColor, so the attribute must be a
        // form that method accepts, such as #RRGGBB; when the attribute is absent, a color
        // resource is used instead.
        String s = a.getString(R.styleable.CircularProgressBar_cpb_progressColor);
        if (s == null) {
        	mProgressColorPaint.setColor(b.getColor(R.color.circular_progress_default_progress));
        } else {
            mProgressColorPaint.setColor(Color.parseColor(s));
        }
        
        s = a.getString(R.styleable.CircularProgressBar_cpb_backgroundColor);
        if (s == null) {
        	mBackgroundColorPaint.setColor(b.getColor(R.color.circular_progress_default_background));
        } else {
            mBackgroundColorPaint.setColor(Color.parseColor(s));
        }

        s = a.getString(R.styleable.CircularProgressBar_cpb_titleColor);
        if (s == null) {
        	mTitlePaint.setColor(b.getColor(R.color.circular_progress_default_title));
        } else {
            mTitlePaint.setColor(Color.parseColor(s));
        }

        s = a.getString(R.styleable.CircularProgressBar_cpb_subtitleColor);
        if (s == null) {
        	mSubtitlePaint.setColor(b.getColor(R.color.circular_progress_default_subtitle));
        } else {
            mSubtitlePaint.setColor(Color.parseColor(s));
        }

        s = a.getString(R.styleable.CircularProgressBar_cpb_title);
        if (s != null) {
            mTitle = s;
        }

        s = a.getString(R.styleable.CircularProgressBar_cpb_subtitle);
        if (s != null) {
            mSubTitle = s;
        }

        // Read as a plain integer, so the width is in pixels; the TypedArray is recycled right
        // after this last read.
        mStrokeWidth = a.getInt(R.styleable.CircularProgressBar_cpb_strokeWidth, STROKE_WIDTH);
        a.recycle();
        
        Typeface font=Typeface.createFromAsset(this.getContext().getAssets(), "HELVETICAMED.TTF");
        Typeface font1=Typeface.createFromAsset(this.getContext().getAssets(), "HELVETICANEUE-THIN_0.OTF");
        
        mProgressColorPaint.setAntiAlias(true);
        mProgressColorPaint.setStyle(Paint.Style.STROKE);
        mProgressColorPaint.setStrokeWidth(this.mStrokeWidth);

        mBackgroundColorPaint.setAntiAlias(true);
        mBackgroundColorPaint.setStyle(Paint.Style.STROKE);
        mBackgroundColorPaint.setStrokeWidth(this.mStrokeWidth);
        
	    // Picks title and subtitle sizes by resolution bracket; for example 480 gives 50 and 30,
	    // and 1080 gives 115 and 70.
	    if(resol.getResolucion()<=320)
	    {
	     tamano_titulo=40;
	     tamano_subtitulo=20;
	    }
	    if(resol.getResolucion()>321 && resol.getResolucion()<=540)
	    {
	     tamano_titulo=50;
	     tamano_subtitulo=30;
	    }
	    if(resol.getResolucion()>541 && resol.getResolucion()<=720)
	    {
	     tamano_titulo=80;
	     tamano_subtitulo=40;
	    }
	    if(resol.getResolucion()>721)
	    {
	     tamano_titulo=115;
	     tamano_subtitulo=70;
	    }
	    // Runs last, so the tablet flag wins over any resolution bracket and sets 45 and 25.
	    if(resol.getTablet().equals("true"))
	    {
	     tamano_titulo=45;
	     tamano_subtitulo=25;
	    }

        mTitlePaint.setTextSize(tamano_titulo);
        mTitlePaint.setStyle(Paint.Style.FILL);
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTypeface(font);
        mTitlePaint.setShadowLayer(0.1f, 0, 1, Color.BLACK);
        

        mSubtitlePaint.setTextSize(tamano_subtitulo);
        mSubtitlePaint.setStyle(Paint.Style.FILL);
        mSubtitlePaint.setAntiAlias(true);
        mSubtitlePaint.setTypeface(font1);
        mSubtitlePaint.setShadowLayer(0.1f, 0, 1, Color.BLACK);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The full background ring is drawn first so the progress arc is painted over it.
        canvas.drawArc(mCircleBounds, 0, 360, false, mBackgroundColorPaint);

        // Fraction of the ring to fill; for example progress 30 of max 120 gives 0.25, which
        // becomes a 90-degree arc drawn clockwise. A max of 0 gives no arc instead of dividing by
        // zero.
        final float progress = this.getMax() > 0 ? (this.getProgress() / (float) this.getMax()) : 0;
        final float progressAngle = 360 * progress;

        if (mHasShadow) {
            mProgressColorPaint.setShadowLayer(3, 0, 1, mShadowColor);
        } else {
            mProgressColorPaint.clearShadowLayer();
        }

        // Progress arc starts at the top of the circle
        canvas.drawArc(mCircleBounds, 270, progressAngle, false, mProgressColorPaint);

        if (!TextUtils.isEmpty(mTitle)) {
            // Title centered horizontally; shifted down by half its height when there is no subtitle
            int xPos = (int) ((getMeasuredWidth() / 2) - mTitlePaint.measureText(mTitle) / 2);
            int yPos = getMeasuredHeight() / 2;
            // Text height from ascent plus descent, with ascent being negative; it centers a lone
            // title and spaces the subtitle below the title.
            final float title_size = Math.abs(mTitlePaint.descent() + mTitlePaint.ascent());

            if (TextUtils.isEmpty(mSubTitle)) {

                yPos = (int) (yPos + title_size / 2);
            }

            canvas.drawText(mTitle, xPos, yPos, mTitlePaint);

            // The subtitle baseline sits one title height lower; an empty subtitle draws nothing.
            yPos += title_size;
            xPos = (int) ((getMeasuredWidth() / 2) - mSubtitlePaint.measureText(mSubTitle) / 2);
            canvas.drawText(mSubTitle, xPos, yPos, mSubtitlePaint);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the proposed sizes and reports a square 10 pixels larger, with the
        // circle inset 5 pixels. For example, a 200 by 300 proposal gives 210 by 210 and bounds
        // from 5,5 to 205,205, leaving room for half a thin stroke and the shadow.
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int min = Math.min(width, height);
        setMeasuredDimension(min+10, min+10);
        mCircleBounds.set(5,5,min+5,min+5);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Redraws on every progress change, including each animator step.
        invalidate();
    }

    /**
     * Animate the progress bar from a start value to an end value
     * 
     * @param startProgress
     *            start progress value
     * @param endProgress
     *            end progress value
     * @param listener
     *            listener
     */
    public void animateProgressTo(int startProgress, final int endProgress, final ProgressAnimationListener listener) {

        // A start of 0 is not applied here, so the bar keeps its current value until the first
        // update arrives.
        if (startProgress != 0) {
            this.setProgress(startProgress);
        }
        ObjectAnimator progressBarAnimator = ObjectAnimator.ofFloat(this, "animateProgress", startProgress,
                endProgress);
        // Runs linearly from start to end over 1.5 seconds; the values reach the bar only through
        // the update listener below.
        progressBarAnimator.setDuration(1500);
        progressBarAnimator.setInterpolator(new LinearInterpolator());
        progressBarAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the exact end value, because updates truncate the animated float and may
                // stop one below it, as 99.7 becoming 99. This also runs after a cancel, since a
                // canceled animator still reports its end.
                CircularProgressBar.this.setProgress(endProgress);
                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        progressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int animProgress = Float.valueOf((Float) animation.getAnimatedValue()).intValue();
                // Only a change in the truncated value updates the bar and the listener, so each
                // integer is reported once as it is reached.
                if (animProgress != CircularProgressBar.this.getProgress()) {
                    Log.d(TAG, animProgress + "");
                    CircularProgressBar.this.setProgress(animProgress);
                    if (listener != null) {
                        listener.onAnimationProgress(animProgress);
                    }
                }
            }
        });

        progressBarAnimator.start();
    }

    /**
     * Setters are synchronized like onDraw and invalidate, so each change shows on the next draw.
     */
    public synchronized void setTitle(String title) {	
        mTitle = title;
        invalidate();
    }
    
    public synchronized void setSubTitle(String subtitle) {	
        mSubTitle = subtitle;
        invalidate();
    }
    
    public synchronized void setSubTitleColor(int color) {	
        mSubtitlePaint.setColor(color);
        invalidate();
    }
    
    public synchronized void setTitleColor(int color) {	
        mTitlePaint.setColor(color);
        invalidate();
    }

    public synchronized void setHasShadow(boolean hasShadow) {
        mHasShadow = hasShadow;
        invalidate();
    }

    public synchronized void setShadow(int color) {
        mShadowColor = color;
        invalidate();
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean getHasShadow() {
        return mHasShadow;
    }

 }
