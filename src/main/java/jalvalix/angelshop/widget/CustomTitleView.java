/*
 * Title bar that inflates a fixed layout into itself, takes optional center and right text from
 * XML attributes, and adds the status-bar height to its top padding on a white background. The
 * child view references are filled once in initView during construction, and every setter then
 * works on them. Callers change texts, icons, visibility and click listeners through these
 * setters. Several setters also make their view visible as a side effect.
 */
package jalvalix.angelshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.CommonUtils;

public class CustomTitleView extends RelativeLayout{

	private static int EXT_PADDING_TOP = 0;

	/**
	 * Children of the inflated layout, looked up once in initView; the setters below act only on
	 * these references.
	 */
	TextView tvCenter;
	TextView tvRight;
	ImageView ivLeft,iv_right,iv_left_r;

	public CustomTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	public CustomTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomTitleView(Context context) {
		this(context, null);
	}

	private void initView(Context context, AttributeSet attrs) {
		// attachToRoot is true, so the returned view is this layout and the children are found
		// under it.
		View view = LayoutInflater.from(context).inflate(R.layout.custom_title_view, this, true);
		tvCenter = (TextView) view.findViewById(R.id.tv_center);
		tvRight = (TextView) view.findViewById(R.id.tv_right);
		ivLeft = (ImageView) view.findViewById(R.id.iv_left);
		iv_right = (ImageView) view.findViewById(R.id.iv_right);
		iv_left_r = (ImageView) view.findViewById(R.id.iv_left_r);

		// attrs is null when built from code through the one-argument constructor, so XML text is
		// read only for views inflated from a layout.
		if(attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView);

			// Index 0 of the CustomTitleView styleable; a missing or empty value leaves the
			// layout's own text in place.
			String tvCenterStr = typedArray.getString(0);
			if (!TextUtils.isEmpty(tvCenterStr)) {
				tvCenter.setText(tvCenterStr);
			}

			// Index 3 of the styleable; the right text is shown only when this value is non-empty,
			// otherwise its visibility stays as the layout set it.
			String tvRightStr = typedArray.getString(3);
			if (!TextUtils.isEmpty(tvRightStr)) {
				tvRight.setText(tvRightStr);
				tvRight.setVisibility(VISIBLE);
			}
			typedArray.recycle();
		}

		// push the content below the status bar
		setBackgroundColor(Color.WHITE);
		// Adds to any existing top padding instead of replacing it, e.g. 8 px from XML plus a 24
		// px status bar gives 32 px.
		setPadding(getPaddingLeft(), getPaddingTop() + CommonUtils.getStatusBarHeight(), getPaddingRight(), getPaddingBottom());
	}


	/**
	 * Both overloads share the left icon's listener with setBackClick, so whichever is called last
	 * wins.
	 */
	public void setTitleWithLeftClick(@StringRes int tvCenterStrRes, OnClickListener listener) {
		tvCenter.setText(tvCenterStrRes);
		ivLeft.setOnClickListener(listener);
	}

	public void setTitleWithLeftClick(String tvCenterStr, OnClickListener listener){
		tvCenter.setText(tvCenterStr);
		ivLeft.setOnClickListener(listener);
	}

	public void setRightViewClick(OnClickListener listener) {
		tvRight.setOnClickListener(listener);
	}

	public void setTitleText(@StringRes int tvCenterStrRes) {
		tvCenter.setText(tvCenterStrRes);
	}

	public void setTitleText(String tvCenterStr) {
		// Null or empty input clears the title instead of being passed to setText.
		if (TextUtils.isEmpty(tvCenterStr)) {
			tvCenter.setText("");
		} else{
			tvCenter.setText(tvCenterStr);
		}
	}

	public void setRightText(String tvRightStr) {
		// The right text is made visible even when the new text is empty.
		tvRight.setVisibility(VISIBLE);
		if (TextUtils.isEmpty(tvRightStr)) {
			tvRight.setText("");
		} else {
			tvRight.setText(tvRightStr);
			tvRight.setVisibility(VISIBLE);
		}
	}

	public TextView getRightTextView(){
		// Showing the view here lets callers style or fill it directly without a separate
		// visibility call.
		tvRight.setVisibility(VISIBLE);
		return tvRight;
	}

	public void setBackClick(OnClickListener listener) {
		ivLeft.setOnClickListener(listener);
	}

	/**
	 * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
	 */
	public void setLeftVisible(int visible) {
		if (ivLeft != null) {
			ivLeft.setVisibility(visible);
		}
	}
	public void setRightBackClick(OnClickListener listener) {
		// The right-icon and second-left-icon setters each make their view visible, so calling
		// either the click or the drawable setter is enough to show the icon.
		if (iv_right != null) {
			iv_right.setVisibility(VISIBLE);
			iv_right.setOnClickListener(listener);
		}
	}

	/**
	 * res is a drawable resource id.
	 */
	public void setRightDrawable(int res) {
		if (iv_right != null) {
			iv_right.setVisibility(VISIBLE);
			iv_right.setImageResource(res);
		}
	}

	public void setLeftRiBackClick(OnClickListener listener) {
		if (iv_left_r != null) {
			iv_left_r.setVisibility(VISIBLE);
			iv_left_r.setOnClickListener(listener);
		}
	}

	public void setLeftRiDrawable(int res) {
		if (iv_left_r != null) {
			iv_left_r.setVisibility(VISIBLE);
			iv_left_r.setImageResource(res);
		}
	}
}
