/*
 * Builds each page of the text-style pager from its position argument and wires the page's
 * controls to listener objects that write back into this fragment and into the host activity's
 * text field. Page 2 lists fonts, page 3 holds the text and background color and opacity controls,
 * page 4 the shadow preset slider and shadow color gallery; other positions inflate the empty
 * layout. The style values are static, so all page instances and the static helpers share one set.
 * onCreateView must run before onViewCreated, because it sets position.
 */
package app.editor.textstyle;

import com.etiennelawlor.discreteslider.library.utilities.DisplayUtility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.collage.adapter.TextColorAdapter;
import app.collage.adapter.FontAdapter;
import app.collage.editor.utils.FontTouchListener;
import app.font.FontLoader;
import app.util.CommonUtils;

import com.alvaza.collage.editor.beauty.Model_Classes.TextShadow;
import com.alvaza.collage.editor.beauty.R;
import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager page of the text editor: empty pages, the font list, the color and
 * opacity settings and the shadow settings, chosen by the page position.
 */
public class TextEditorFragment extends Fragment {
	
	public int layoutId = R.layout.fragment_empty;
	/**
	 * Found in the host activity, not in this page's view; the color, opacity and shadow listeners
	 * apply their styles through it.
	 */
	public EditText editText;
	
	// page position
	public int position;
	
	// font page variables
	public static FontAdapter fontAdapter;
	/**
	 * Set when page 2 is built; being static, it is shared by all page instances.
	 */
	public static Typeface fontTypeface;
	
	public RecyclerView fontRecycler;
	public LinearLayoutManager fontLayoutManager;
	public FontLoader fontHelper;
	public List<String> fontNames;
	
	// color and opacity page variables
	public static int textOpacity = 100;
	/**
	 * Opacities are percentages from 0 to 100, turned into alpha 0–255 by round(p / 100 × 255).
	 */
	public static int bgOpacity = 100;
	/**
	 * Whether the text field shows a background color; applyTextStyle resets it to false.
	 */
	public static boolean hasBackground = false;
	public static int bgColor;
	/**
	 * Set to 0 once a background color is picked; the initial 1 means none has been picked yet.
	 */
	public static int bgColorState = 1;
	public static int textColor;
	/**
	 * Same rule as bgColorState, applied to the text color.
	 */
	public static int textColorState = 1;
	
	/**
	 * Static so that applyTextStyle can switch it off; it stays null until page 3 is built.
	 */
	public static ToggleButton toggle;
	
	// shadow page variables
	public ArrayList<TextShadow> shadowList = new ArrayList<>();
	public DiscreteSlider shadowSlider;
	public RelativeLayout tickLabelLayout;
	/**
	 * The current shadow values; the shadow slider overwrites them from shadowList, and the shadow
	 * color gallery reuses them.
	 */
	public static int shadowRadius = 2;
	public static int shadowDx = 2;
	public static int shadowDy = 2;
	public static int shadowColor = R.color.colorAccent;
	
	/**
	 * Index into shadowList of the preset shown first; 4 is the fifth preset added in
	 * onViewCreated.
	 */
	public int selectedShadowIndex = 4;
	
	public TextEditorFragment() {
		// Required empty public constructor
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Position comes from the pager's arguments; if the arguments or the key are absent, it
		// falls back to 0, which gives the empty layout.
		Bundle args = getArguments();
		boolean hasPosition = args != null &&
				                      args.containsKey("FragmentPagerItem:Position");
		position = hasPosition ? args.getInt("FragmentPagerItem:Position") : 0;
		
		// Positions 0, 1, 5 and any unlisted value use the empty layout.
		switch (position) {
			case 0:
			case 1:
				layoutId = R.layout.fragment_empty;
				break;
			case 2:
				layoutId = R.layout.fragment_text1;
				break;
			case 3:
				layoutId = R.layout.fragment_text2;
				break;
			case 4:
				layoutId = R.layout.fragment_text3;
				break;
			case 5:
				layoutId = R.layout.fragment_empty;
				break;
		}
		return inflater.inflate(layoutId, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The text field lives in the host activity
		View view2 = getActivity().findViewById(R.id.addTxtEditText);
		// The type check leaves editText unset when the view found under that id is not an
		// EditText.
		if (view2 instanceof EditText) {
			editText = ((EditText) view2);
		}
		
		if (position == 2) {  // font list
			fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Sail-Regular.otf");
			
			fontRecycler = view.findViewById(R.id.recyclerViewFont);
			fontLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
			
			fontRecycler.setLayoutManager(fontLayoutManager);
			
			// The adapter receives both the loader's name list and the loader itself, which is
			// built from the activity's resources.
			fontHelper = new FontLoader(getActivity().getResources());
			fontNames = fontHelper.fontNames;
			
			fontAdapter = new FontAdapter(getActivity(), fontNames, fontHelper);
			
			fontRecycler.setAdapter(fontAdapter);
			
			// code to assign value for touch listener for this fragment
			fontRecycler.addOnItemTouchListener(new FontTouchListener(getActivity(), new FontChoiceListener(this)));
		}
		
		if (position == 3) { // color and opacity
			toggle = view.findViewById(R.id.toggleButton);
			// Starts off, matching the default value false of hasBackground.
			toggle.setToggleOff();
			toggle.setOnToggleChanged(new OpacityToggleListener(this));
			
			TextView txtOpacity = view.findViewById(R.id.txtOpacity);
			SeekBar txtOpacitySeekBar = view.findViewById(R.id.textOpacitySeekbar);
			txtOpacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this, txtOpacity));
			
			TextView txtOpacityBG = view.findViewById(R.id.bgOpacity);
			SeekBar txtOpacityBGSeekBar = view.findViewById(R.id.textOpacityBGSeekbar);
			txtOpacityBGSeekBar.setOnSeekBarChangeListener(new BackgroundOpacityListener(this, txtOpacityBG));
			
			// color gallery view for the text color
			TextColorAdapter colorAdapter = new TextColorAdapter(getActivity(), CommonUtils.getTextColorList(), 1);
			Gallery recyclerViewTxtColor = view.findViewById(R.id.recyclerViewTxtColor);
			recyclerViewTxtColor.setAdapter(colorAdapter);
			// The text color gallery starts on color 0, the background gallery on 2 and the shadow
			// gallery on 1.
			recyclerViewTxtColor.setSelection(0);
			recyclerViewTxtColor.setSpacing(1);
			
			recyclerViewTxtColor.setOnItemSelectedListener(new TextColorSelectListener(this, colorAdapter));
			
			// gallery for the text background color
			TextColorAdapter bgColorAdapter = new TextColorAdapter(getActivity(), CommonUtils.getTextColorList(), 1);
			Gallery recyclerViewTxtBgColor = view.findViewById(R.id.recyclerViewTxtBGColor);
			recyclerViewTxtBgColor.setAdapter(bgColorAdapter);
			recyclerViewTxtBgColor.setSelection(2);
			recyclerViewTxtBgColor.setSpacing(1);
			
			recyclerViewTxtBgColor.setOnItemSelectedListener(new BackgroundColorSelectListener(this, bgColorAdapter));
		}
		
		if (position == 4) {  // shadow
			shadowSlider = view.findViewById(R.id.discreteSlider);
			// Labels are placed using this layout's measured width, which is known only after
			// layout; this is why a global layout listener adds them.
			tickLabelLayout = view.findViewById(R.id.tickMarkLabelsRelativeLayout);
			
			// Ten presets, one per slider tick; TickSliderListener and addTickLabels index this
			// list by tick position, so it must cover every tick.
			CommonUtils.addTextShadow(0, -20, -20, shadowList);
			CommonUtils.addTextShadow(8, 0, 0, shadowList);
			CommonUtils.addTextShadow(8, 0, -6, shadowList);
			CommonUtils.addTextShadow(8, 6, -6, shadowList);
			CommonUtils.addTextShadow(8, 6, 0, shadowList);
			CommonUtils.addTextShadow(8, 6, 6, shadowList);
			CommonUtils.addTextShadow(8, 0, 6, shadowList);
			CommonUtils.addTextShadow(8, -6, 6, shadowList);
			CommonUtils.addTextShadow(8, -6, 0, shadowList);
			CommonUtils.addTextShadow(8, -6, -6, shadowList);
			
			// discrete slider for text shadow
			shadowSlider.setOnDiscreteSliderChangeListener(new TickSliderListener(this));
			
			// add the tick labels for text shadow once the layout is measured
			tickLabelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TickLayoutListener(this));
			
			TextColorAdapter adapter = new TextColorAdapter(getActivity(), CommonUtils.getTextColorList(), 1);
			Gallery shadowColorGallery = view.findViewById(R.id.recyclerViewTxtShadow);
			shadowColorGallery.setAdapter(adapter);
			shadowColorGallery.setSelection(1);
			shadowColorGallery.setSpacing(1);
			
			shadowColorGallery.setOnItemSelectedListener(new ShadowColorSelectListener(this, adapter));
		}
		
		if (position == 4) {
		} else if (position == 3) {
		} else if (position == 2) {
		}
		
		else if (position == 5) {
		}
	}
	
	/**
	 * Adds one label per slider tick to tickLabelLayout, each a large "A" drawn with the selected
	 * shadow and centered over its tick. Only the label at selectedShadowIndex is visible;
	 * TickSliderListener later switches visibility by child index. Labels are spaced evenly across
	 * the width left after both side margins and one tick diameter.
	 */
	public static void addTickLabels(TextEditorFragment addTextProperties) {
		int tickMarkCount = addTextProperties.shadowSlider.getTickMarkCount();
		float tickMarkRadius = addTextProperties.shadowSlider.getTickMarkRadius();
		int width = addTextProperties.tickLabelLayout.getMeasuredWidth();
		
		int sliderMargin = DisplayUtility.dp2px(addTextProperties.getContext(), 32);
		int sliderMarginSeparate = DisplayUtility.dp2px(addTextProperties.getContext(), 32) + sliderMargin;
		
		// For example, at a density where 32 dp is 32 px, with width 1000, tick radius 8 and 10
		// ticks: (1000 − 64 − 16) / 9 = 102 px between ticks.
		int spacing = (width - sliderMarginSeparate - (int) (tickMarkRadius + tickMarkRadius)) / (tickMarkCount - 1);
		// There are ten labels, so the slider may have at most ten ticks.
		String[] title = {"A", "A", "A", "A", "A", "A", "A", "A", "A", "A"};
		// Each label is 40 dp wide; half of this width is subtracted below to center the label on
		// its tick.
		int reducingValue = DisplayUtility.dp2px(addTextProperties.getContext(), 40);
		
		for (int i = 0; i < tickMarkCount; i++) {
			TextView tv = new TextView(addTextProperties.getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(reducingValue, RelativeLayout.LayoutParams.WRAP_CONTENT);
			tv.setText(title[i]);
			tv.setTextColor(ContextCompat.getColor(addTextProperties.getActivity(), R.color.Header_Font_Color));
			tv.setTextSize(35);
			tv.setTypeface(Typeface.createFromAsset(addTextProperties.getActivity().getAssets(), "fonts/ebrima.ttf"));
			tv.setGravity(Gravity.CENTER);
			// Reads the same preset on every pass, so all labels share one shadow and the shared
			// shadow fields end up holding the selected preset.
			addTextProperties.shadowRadius = addTextProperties.shadowList.get(addTextProperties.selectedShadowIndex).getRadius();
			addTextProperties.shadowDx = addTextProperties.shadowList.get(addTextProperties.selectedShadowIndex).getLeft();
			addTextProperties.shadowDy = addTextProperties.shadowList.get(addTextProperties.selectedShadowIndex).getRight();
			
			if (i == addTextProperties.selectedShadowIndex) {
				tv.setVisibility(View.VISIBLE);
			} else tv.setVisibility(View.INVISIBLE);
			
			tv.setShadowLayer(addTextProperties.shadowRadius,
					addTextProperties.shadowDx,
					addTextProperties.shadowDy,
					ContextCompat.getColor(addTextProperties.getActivity(), R.color.Header_Font_Color));
			
			// The left margin is the tick offset plus the radius plus the start margin, minus half
			// the label width. With the numbers above, i = 0 gives 0 + 40 − 20 = 20 and i = 1
			// gives 122, which centers each 40 px label on its tick.
			params.setMargins((i * spacing) + ((int) tickMarkRadius + sliderMargin) - reducingValue / 2, 0, 0, 0);
			tv.setLayoutParams(params);
			addTextProperties.tickLabelLayout.addView(tv);
		}
	}
	
	/**
	 * Makes the field non-editable and non-focusable, hides the soft keyboard for its window and
	 * drops focus.
	 */
	public static void lockEditText(InputMethodManager imm, EditText editText) {
		editText.setFocusable(false);
		editText.setEnabled(false);
		editText.setFocusableInTouchMode(false);
		editText.setClickable(false);
		
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		editText.clearFocus();
	}
	
	/**
	 * Reverses lockEditText: it re-enables input, forces the soft keyboard open and gives the
	 * field focus so that typing goes to it.
	 */
	public static void unlockEditText(InputMethodManager imm, EditText editText) {
		editText.setFocusable(true);
		editText.setEnabled(true);
		editText.setFocusableInTouchMode(true);
		editText.setClickable(true);
		
		imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(),
				InputMethodManager.SHOW_FORCED, 0);
		editText.requestFocus();
	}
	
	@SuppressLint("NewApi")
	public static void applyTextStyle(EditText editText, Activity addTextProperties) {
		hasBackground = false;
		if (toggle != null) {
			toggle.setToggleOff();
		}
		editText.setHintTextColor(Color.WHITE);
		editText.setShadowLayer(8, 6, 6, Color.BLACK);
		editText.setSelection(editText.length());
		editText.setTypeface(Typeface.createFromAsset(addTextProperties.getAssets(),
				"fonts/Sail-Regular.otf"));
		
		if (!hasBackground) {
			editText.setBackgroundColor(Color.TRANSPARENT);
		} else {
			if (bgColorState == 0) {
				editText.setBackgroundColor(bgColor);
				editText.getBackground().setAlpha(Math.round((float) bgOpacity / 100f * 255f));
				Bitmap bitmap = BitmapFactory.decodeResource(addTextProperties.getResources(), bgColor);
				Drawable drawable = new BitmapDrawable(addTextProperties.getResources(), bitmap);
				((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				editText.setBackground(drawable);
			} else {
				return;
			}
		}
		
		// Applies the stored background opacity as alpha; for example, bgOpacity 100 gives 255.
		editText.getBackground().setAlpha(Math.round((float) bgOpacity / 100f * 255f));
	}
}
