/*
 * Builds an emoji keyboard: a ViewPager of emoji grid pages with four indicator dots that writes
 * into an EditText passed to setEditText. Each grid cell turns its page index and cell position
 * into an entry of ExpressionUtil.mEmotions, finds the drawable of that name by reflection, and
 * shows it as a static icon or a GIF. Tapping a cell either sends a delete key to the EditText or
 * inserts the emotion's name at the cursor. A text watcher on the same EditText moves the cursor
 * after edits and caps it at mMaxNum; it shares the selection and beforeS fields with the tap
 * handler. Taps do nothing until setEditText has been called.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.EmotionBean;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ExpressionUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class A13EmojiInputView extends LinearLayout
{
    /**
     * Target of every emoji tap; while it is null, tapping a cell returns at once.
     */
    private EditText mEditText;
    private RichTextEditor mRichTextEditor;

    private ViewPager mViewPager;
    private List<View> mViewList = new ArrayList<>();
    private LayoutInflater mInflate;

    private ImageView mPos1;
    private ImageView mPos2;
    private ImageView mPos3;
    private ImageView mPos4;
    /**
     * Index of the page whose dot is highlighted, kept in step by changePos.
     */
    private int mPosition = 0;

    private Adapter mAdapter;

    /**
     * Only calls super, so the layout is not inflated and the pager, dots and pages stay unset.
     */
    public A13EmojiInputView(Context context)
    {
        super(context);
    }

    public A13EmojiInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflates the keyboard layout into this view, so the findViewById calls below can see the
        // pager and the four dot images.
        LayoutInflater.from(context).inflate(R.layout.a13_emoji_input_layout,
                this);
        mInflate = LayoutInflater.from(context);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mPos1 = (ImageView) findViewById(R.id.point_1);
        mPos2 = (ImageView) findViewById(R.id.point_2);
        mPos3 = (ImageView) findViewById(R.id.point_3);
        mPos4 = (ImageView) findViewById(R.id.point_4);

        // The int passed to each page becomes the page index in its adapter, which offsets grid
        // positions by 28 per page.
        EmojiPage emojiPage1 = new EmojiPage(getContext(), 0);
        EmojiPage emojiPage2 = new EmojiPage(getContext(), 1);
        EmojiPage emojiPage3 = new EmojiPage(getContext(), 2);
        // The fourth page is built but not shown in the pager
        EmojiPage emojiPage4 = new EmojiPage(getContext(), 3);
        mViewList.add(emojiPage1);
        mViewList.add(emojiPage2);
        mViewList.add(emojiPage3);

        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);
        // Highlights the first dot at start, since the listener below only fires when the selected
        // page changes.
        changePos(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                // Keeps the dots in step with the page the user swipes to.
                changePos(i);
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });
    }

    /**
     * Resets all four dots to the unselected image, then marks the one for pos; a pos outside 0 to
     * 3 leaves every dot unselected.
     */
    private void changePos(int pos)
    {
        mPosition = pos;
        mPos1.setImageResource(R.drawable.img_dot_timeline1_2x);
        mPos2.setImageResource(R.drawable.img_dot_timeline1_2x);
        mPos3.setImageResource(R.drawable.img_dot_timeline1_2x);
        mPos4.setImageResource(R.drawable.img_dot_timeline1_2x);
        switch (pos)
        {
            case 0:
                mPos1.setImageResource(R.drawable.img_dot_timeline2_2x);
                break;
            case 1:
                mPos2.setImageResource(R.drawable.img_dot_timeline2_2x);
                break;
            case 2:
                mPos3.setImageResource(R.drawable.img_dot_timeline2_2x);
                break;
            case 3:
                mPos4.setImageResource(R.drawable.img_dot_timeline2_2x);
                break;
        }
    }

    /**
     * Serves the prebuilt pages in mViewList directly, so the pager adds and removes the same view
     * objects instead of creating new ones.
     */
    class Adapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            // Each page view is its own key object, so identity is the match test.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the view but keeps it in mViewList, so instantiateItem can add it again
            // later.
            container.removeView(mViewList.get(position));
        }
    }

    class EmojiPage extends LinearLayout
    {
        private GridView mGridView;
        /**
         * Backing list for the SimpleAdapter; because getView is overridden, only its size (the
         * cell count) is used.
         */
        private List<Map<String, Integer>> mEmtDataList = new ArrayList<Map<String, Integer>>();

        private String from[] = {"image"};
        private int to[] = {R.id.image};

        public EmojiPage(Context context)
        {
            super(context);
        }

        /**
         * Adds one map per icon in CommonUtil.sEmotionIcon, whatever pos is, so every page has
         * that many cells.
         */
        private List<Map<String, Integer>> getData(int pos)
        {
            for (int i = 0; i < CommonUtil.sEmotionIcon.length; i++) {
                Map<String, Integer> map = new HashMap<String, Integer>();
                map.put("image", CommonUtil.sEmotionIcon[i]);
                mEmtDataList.add(map);
            }
            return mEmtDataList;
        }

        /**
         * notUse is passed on to the adapter as the page index that offsets cell positions.
         */
        public EmojiPage(Context context, int notUse)
        {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.emoji_input__page_layout,
                    this);
            mGridView = (GridView) findViewById(R.id.grid_view);
            mGridView
                    .setAdapter(new EmojiAdapter(getContext(), getData(notUse),
                            R.layout.emotion_item_layout, from, to, notUse));
        }

        class EmojiAdapter extends SimpleAdapter
        {
            /**
             * Page index used to offset cell positions into ExpressionUtil.mEmotions.
             */
            private int mPos;
            private List<Map<String, Integer>> mData = new ArrayList<>();
            public EmojiAdapter(Context context, List<Map<String, Integer>> data,
                                int resource, String[] from, int[] to, int pos)
            {
                super(context, data, resource, from, to);
                mData.addAll(data);
                mPos = pos;
            }

            @Override
            public View getView(final int position, View convertView,
                                ViewGroup parent)
            {
                EmotionItemView emotionItemView;
                // Maps a cell to its global emotion index; for example, page 1, cell 5 gives 1 *
                // 28 + 5 = 33.
                final int position1 = mPos * 28 + position;
                // Reuses a recycled cell and its holder when one is offered, and inflates a new
                // one only otherwise.
                if (convertView == null)
                {
                    convertView = mInflate.inflate(R.layout.emotion_item_layout, null);
                    emotionItemView = new EmotionItemView();
                    emotionItemView.imageView = (ImageView) convertView.findViewById(R.id.image);
                    convertView.setTag(emotionItemView);
                } else
                {
                    emotionItemView = (EmotionItemView) convertView.getTag();
                }

                try
                {
                    // Looks up the R.drawable field named by the emotion's file, turning that name
                    // into a resource id.
                    Field filed = R.drawable.class.getDeclaredField(ExpressionUtil.mEmotions.get(position1).getFile());
                    int res = filed.getInt(R.drawable.class);
                    // The delete icon and the header icon are set as plain images; every other
                    // resource is opened as a raw stream and decoded as a GIF.
                    if (res == R.drawable.ic_keyboard_deelete2_normal)
                        emotionItemView.imageView.setImageResource(R.drawable.ic_keyboard_deelete2_normal);
                    else if (res == R.drawable.game_comment_header_top_icon)
                        emotionItemView.imageView.setImageResource(R.drawable.game_comment_header_top_icon);
                    else{
                        final GifDrawable gifDrawable = new GifDrawable(getResources().openRawResource(res));
                        emotionItemView.imageView.setImageDrawable(gifDrawable);
                    }
                } catch (Exception ex)
                {

                }
                convertView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        try
                        {
                            if (mEditText == null)
                                return;
                            Class drawable = R.drawable.class;
                            Field field = drawable.getDeclaredField(ExpressionUtil.mEmotions.get(position1).getFile());
                            int resourceId = field.getInt(R.drawable.class);
                            // The delete cell sends a DEL key down and up to the EditText, so it
                            // removes text the same way the soft keyboard's backspace does.
                            if (resourceId == R.drawable.ic_keyboard_deelete2_normal) {
                                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                                        KeyEvent.KEYCODE_DEL);
                                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP,
                                        KeyEvent.KEYCODE_DEL);
                                mEditText.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
                                mEditText.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
                                return;
                            }
                            String emotName = ExpressionUtil.mEmotions.get(position1).getName();
                            int index = 0;
                            String content = mEditText.getText().toString();
                            int cursor = mEditText.getSelectionStart();

                            // With no selection, focus is requested and the name is inserted at
                            // the start of the text.
                            if (cursor == -1)
                            {
                                mEditText.requestFocus();
                                index = 0;
                            } else
                            {
                                index = cursor;
                            }
                            // The emotion is inserted as its name text; the field copied by the
                            // following SpannableString carries the text into setText.
                            mEditText.getText().insert(index, emotName);
                            SpannableString spannableString = new SpannableString(mEditText.getText());
                            // Stored in the shared field before setText, so the watcher's
                            // onTextChanged, which runs during setText, can fall back to it when
                            // the selection start reads 0.
                            selection = index + emotName.length();
                            mEditText.setText(spannableString);
                            mEditText.setSelection(selection);

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                return convertView;
            }
        }

        class EmotionItemView
        {
            public ImageView imageView;
        }
    }
	
	/**
	 * Registers a watcher that adjusts the cursor after each change; it should be called only once
	 * per EditText, since each call adds another watcher.
	 */
	public void setEditText(EditText editText){
		mEditText = editText;
		mEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Acts only when the text is non-empty, differs from the text saved before the
				// change, and the cursor is not at the end.
				if(!TextUtils.isEmpty(s)&&!s.toString().equals(beforeS)
						&&s.length()!=mEditText.getSelectionStart()){
					try {
						int index = mEditText.getSelectionStart();
						if (index != 0) {
							// Caps the cursor at mMaxNum; with the default 1000, a cursor at 1200
							// is moved to 1000.
							index = index > mMaxNum ? mMaxNum : index;
							mEditText.setSelection(index);
						} else {
							// When the cursor reads 0, the offset saved by the tap handler is used
							// instead, capped the same way, and then cleared to 0.
							selection = selection > mMaxNum ? mMaxNum
									: selection;
							mEditText.setSelection(selection);
							selection = 0;
						}
					} catch (Exception localException) {
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				// Saves the text before the change only when it is non-empty, so after the field
				// is cleared, beforeS still holds the last non-empty text.
				if(!TextUtils.isEmpty(s)){
					beforeS = s.toString();
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	int selection = 0;
	String beforeS = "";
	/**
	 * The maxNum given here replaces the default cursor cap used by the watcher.
	 */
	public void setRichTextEditor(RichTextEditor richTextEditor,int maxNum){
		mRichTextEditor = richTextEditor;
		mMaxNum = maxNum;
	}
	/**
	 * Default cursor cap, used until setRichTextEditor supplies another.
	 */
	int mMaxNum = 1000;
}
