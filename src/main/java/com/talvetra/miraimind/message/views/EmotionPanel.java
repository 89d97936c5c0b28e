/*
 * Builds a paged grid of emoticon icons that inserts a bracketed tag into a text input on tap, and
 * turns tagged strings into styled text where each tag shows as an image. Parallel arrays map each
 * index to a plain tag, a slash-form tag, a drawable, a raw resource and a file name. A static
 * block turns these arrays into lookup maps and alternation regexes once, when the class loads.
 * Construction inflates the layout, builds every page up front and gives the pages to a ViewPager,
 * whose adapter only attaches and detaches them. Taps go to the GameInputCallback set through
 * setGameInputPanel; without one, only click tracking runs.
 */
package com.talvetra.miraimind.message.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.miraimind.R;

import app.analytics.ViewUtils;

import app.util3.StringUtils;

import app.widget.GameInputCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The panel is also the click listener of every cell it creates, so one onClick serves both
 * emoticon and delete taps and tells them apart by the view tag.
 */
public class EmotionPanel extends RelativeLayout implements View.OnClickListener {

    /**
     * Plain tags, read by createEmotionText and getEmotionDrawable; entry i pairs with
     * emotionIcons[i], so both arrays must keep the same order and count (92 each).
     */
    public static final String[] emotionTags = new String[]{"[哭笑]", "[哈哈]", "[嘻嘻]", "[偷笑]", "[得意]",
            "[滑稽]", "[飞吻]", "[打脸]", "[挖鼻孔]", "[摊手]", "[无聊]", "[BINGO]", "[疑问]", "[委屈]", "[害羞]",
            "[汗]", "[冷]", "[斜眼]", "[尴尬]", "[鼓掌]", "[机智]", "[微笑]", "[污]", "[捂脸]", "[扶眼镜]",
            "[惊恐]", "[咆哮]", "[泪]", "[可怜]", "[思考]", "[仰慕]", "[酷]", "[流鼻血]", "[吐舌头]", "[愤怒]", "[No]", "[鄙视]",
            "[喷]", "[生病]", "[鬼脸]", "[悲剧]", "[安慰]", "[抓狂]", "[凝视]", "[花心]", "[拜拜]", "[目瞪口呆]", "[呕吐]", "[闭嘴]",
            "[晕]", "[瞌睡]", "[衰]", "[饿]", "[奋斗]", "[财迷]", "[剪刀手]", "[坏笑]", "[不开心]", "[惊讶]", "[舔屏]", "[砸死你]",
            "[白眼]", "[囧]", "[左哼哼]", "[右哼哼]", "[屁股]", "[雷焦]", "[GOOD]", "[BAD]", "[OK]", "[ROCK]", "[握手]",
            "[举个例子]", "[比心]", "[勾引]", "[加一]", "[拉勾]", "[抱抱]", "[围观]", "[花]", "[大便]", "[咖啡]", "[蛋糕]",
            "[晚安]", "[礼物]", "[心]", "[心碎]", "[肥皂]", "[猪头]", "[碰杯]", "[狗]", "[喵]"};

    /**
     * Slash-form tags, inserted on tap and matched by the two EmotionSpan builders; entry i pairs
     * with emotionIcons[i], emotionRaws[i] and emotionFileNames[i]. The static loops index the
     * partner arrays by this array's length, so a shorter partner would throw while the class
     * loads.
     */
    public static final String[] slashEmotionTags = new String[]{"[/哭笑]", "[/哈哈]", "[/嘻嘻]", "[/偷笑]", "[/得意]",
            "[/滑稽]", "[/飞吻]", "[/打脸]", "[/挖鼻孔]", "[/摊手]", "[/无聊]", "[/BINGO]", "[/疑问]", "[/委屈]", "[/害羞]",
            "[/汗]", "[/冷]", "[/斜眼]", "[/尴尬]", "[/鼓掌]", "[/机智]", "[/微笑]", "[/污]", "[/捂脸]", "[/扶眼镜]",
            "[/惊恐]", "[/咆哮]", "[/泪]", "[/可怜]", "[/思考]", "[/仰慕]", "[/酷]", "[/流鼻血]", "[/吐舌头]", "[/愤怒]", "[/NO]", "[/鄙视]",
            "[/喷]", "[/生病]", "[/鬼脸]", "[/悲剧]", "[/摸头]", "[/抓狂]", "[/凝视]", "[/花心]", "[/再见]", "[/目瞪口呆]", "[/呕吐]", "[/闭嘴]",
            "[/晕]", "[/瞌睡]", "[/衰]", "[/饿]", "[/加油]", "[/财迷]", "[/剪刀手]", "[/坏笑]", "[/不开心]", "[/惊讶]", "[/舔屏]", "[/砸死你]",
            "[/白眼]", "[/囧]", "[/左哼哼]", "[/右哼哼]", "[/屁股]", "[/雷焦]", "[/GOOD]", "[/BAD]", "[/OK]", "[/ROCK]", "[/握手]",
            "[/举个例子]", "[/比心]", "[/勾引]", "[/加一]", "[/拉勾]", "[/抱抱]", "[/围观]", "[/花]", "[/大便]", "[/咖啡]", "[/蛋糕]",
            "[/晚安]", "[/礼物]", "[/心]", "[/心碎]", "[/肥皂]", "[/猪鼻子]", "[/干杯]", "[/狗]", "[/猫]"};

    /**
     * Drawable per index, shown in the grid cells and in the drawable spans; its length sets the
     * page count.
     */
    public static final int[] emotionIcons = new int[]{
            R.drawable.dyzem0, R.drawable.dyzem1, R.drawable.dyzem2, R.drawable.dyzem3, R.drawable.dyzem4,
            R.drawable.dyzem5, R.drawable.dyzem6, R.drawable.dyzem7, R.drawable.dyzem8, R.drawable.dyzem9,
            R.drawable.dyzem10, R.drawable.dyzem11, R.drawable.dyzem12, R.drawable.dyzem13, R.drawable.dyzem14,
            R.drawable.dyzem15, R.drawable.dyzem16, R.drawable.dyzem17, R.drawable.dyzem18, R.drawable.dyzem19,
            R.drawable.dyzem20, R.drawable.dyzem21, R.drawable.dyzem22, R.drawable.dyzem23, R.drawable.dyzem24,
            R.drawable.dyzem25, R.drawable.dyzem26, R.drawable.dyzem27, R.drawable.dyzem28, R.drawable.dyzem29,
            R.drawable.dyzem30, R.drawable.dyzem31, R.drawable.dyzem32, R.drawable.dyzem33, R.drawable.dyzem34,
            R.drawable.dyzem35, R.drawable.dyzem36, R.drawable.dyzem37, R.drawable.dyzem38, R.drawable.dyzem39,
            R.drawable.dyzem40, R.drawable.dyzem41, R.drawable.dyzem42, R.drawable.dyzem43, R.drawable.dyzem44,
            R.drawable.dyzem45, R.drawable.dyzem46, R.drawable.dyzem47, R.drawable.dyzem48, R.drawable.dyzem49,
            R.drawable.dyzem51, R.drawable.dyzem52, R.drawable.dyzem53, R.drawable.dyzem54, R.drawable.dyzem55,
            R.drawable.dyzem56, R.drawable.dyzem57, R.drawable.dyzem58, R.drawable.dyzem59, R.drawable.dyzem60,
            R.drawable.dyzem61, R.drawable.dyzem62, R.drawable.dyzem63, R.drawable.dyzem64, R.drawable.dyzem65,
            R.drawable.dyzem66, R.drawable.dyzem67, R.drawable.dyzem68, R.drawable.dyzem69, R.drawable.dyzem70,
            R.drawable.dyzem71, R.drawable.dyzem72, R.drawable.dyzem73, R.drawable.dyzem74, R.drawable.dyzem75,
            R.drawable.dyzem76, R.drawable.dyzem77, R.drawable.dyzem78, R.drawable.dyzem79, R.drawable.dyzem80,
            R.drawable.dyzem81, R.drawable.dyzem82, R.drawable.dyzem83, R.drawable.dyzem84, R.drawable.dyzem85,
            R.drawable.dyzem86, R.drawable.dyzem87, R.drawable.dyzem88, R.drawable.dyzem89, R.drawable.dyzem90,
            R.drawable.dyzem91, R.drawable.dyzem92};

    /**
     * Raw resource per index, handed to EmotionSpan; the builders keep a match only when this id
     * is above zero.
     */
    public static final int[] emotionRaws = new int[]{
            R.raw.dyzem0, R.raw.dyzem1, R.raw.dyzem2, R.raw.dyzem3, R.raw.dyzem4, R.raw.dyzem5, R.raw.dyzem6,
            R.raw.dyzem7, R.raw.dyzem8, R.raw.dyzem9, R.raw.dyzem10, R.raw.dyzem11, R.raw.dyzem12, R.raw.dyzem13,
            R.raw.dyzem14, R.raw.dyzem15, R.raw.dyzem16, R.raw.dyzem17, R.raw.dyzem18, R.raw.dyzem19, R.raw.dyzem20,
            R.raw.dyzem21, R.raw.dyzem22, R.raw.dyzem23, R.raw.dyzem24, R.raw.dyzem25, R.raw.dyzem26, R.raw.dyzem27,
            R.raw.dyzem28, R.raw.dyzem29, R.raw.dyzem30, R.raw.dyzem31, R.raw.dyzem32, R.raw.dyzem33, R.raw.dyzem34,
            R.raw.dyzem35, R.raw.dyzem36, R.raw.dyzem37, R.raw.dyzem38, R.raw.dyzem39, R.raw.dyzem40, R.raw.dyzem41,
            R.raw.dyzem42, R.raw.dyzem43, R.raw.dyzem44, R.raw.dyzem45, R.raw.dyzem46, R.raw.dyzem47, R.raw.dyzem48,
            R.raw.dyzem49, R.raw.dyzem51, R.raw.dyzem52, R.raw.dyzem53, R.raw.dyzem54, R.raw.dyzem55, R.raw.dyzem56,
            R.raw.dyzem57, R.raw.dyzem58, R.raw.dyzem59, R.raw.dyzem60, R.raw.dyzem61, R.raw.dyzem62, R.raw.dyzem63,
            R.raw.dyzem64, R.raw.dyzem65, R.raw.dyzem66, R.raw.dyzem67, R.raw.dyzem68, R.raw.dyzem69, R.raw.dyzem70,
            R.raw.dyzem71, R.raw.dyzem72, R.raw.dyzem73, R.raw.dyzem74, R.raw.dyzem75, R.raw.dyzem76, R.raw.dyzem77,
            R.raw.dyzem78, R.raw.dyzem79, R.raw.dyzem80, R.raw.dyzem81, R.raw.dyzem82, R.raw.dyzem83, R.raw.dyzem84,
            R.raw.dyzem85, R.raw.dyzem86, R.raw.dyzem87, R.raw.dyzem88, R.raw.dyzem89, R.raw.dyzem90, R.raw.dyzem91,
            R.raw.dyzem92};

    /**
     * File name per index, stored in slashTagToFile and copied onto each EmotionMatch.
     */
    public static final String[] emotionFileNames = new String[]{"dyzem0.png", "dyzem1.png", "dyzem2.png", "dyzem3.png", "dyzem4.png",
            "dyzem5.png", "dyzem6.png", "dyzem7.png", "dyzem8.png", "dyzem9.png", "dyzem10.png", "dyzem11.png", "dyzem12.png",
            "dyzem13.png", "dyzem14.png", "dyzem15.png", "dyzem16.png", "dyzem17.png", "dyzem18.png", "dyzem19.png", "dyzem20.png",
            "dyzem21.png", "dyzem22.png", "dyzem23.png", "dyzem24.png", "dyzem25.png", "dyzem26.png", "dyzem27.png", "dyzem28.png",
            "dyzem29.png", "dyzem30.png", "dyzem31.png", "dyzem32.png", "dyzem33.png", "dyzem34.png", "dyzem35.png", "dyzem36.png",
            "dyzem37.png", "dyzem38.png", "dyzem39.png", "dyzem40.png", "dyzem41.png", "dyzem42.png", "dyzem43.png", "dyzem44.png",
            "dyzem45.png", "dyzem46.png", "dyzem47.png", "dyzem48.png", "dyzem49.png", "dyzem51.png", "dyzem52.png", "dyzem53.png",
            "dyzem54.png", "dyzem55.png", "dyzem56.png", "dyzem57.png", "dyzem58.png", "dyzem59.png", "dyzem60.png", "dyzem61.png",
            "dyzem62.png", "dyzem63.png", "dyzem64.png", "dyzem65.png", "dyzem66.png", "dyzem67.png", "dyzem68.png", "dyzem69.png",
            "dyzem70.png", "dyzem71.png", "dyzem72.png", "dyzem73.png", "dyzem74.png", "dyzem75.png", "dyzem76.png", "dyzem77.png",
            "dyzem78.png", "dyzem79.png", "dyzem80.png", "dyzem81.png", "dyzem82.png", "dyzem83.png", "dyzem84.png", "dyzem85.png",
            "dyzem86.png", "dyzem87.png", "dyzem88.png", "dyzem89.png", "dyzem90.png", "dyzem91.png", "dyzem92.png"};

    /**
     * Alternation regex over the plain tags, filled in by the static block and compiled again on
     * each createEmotionText call.
     */
    public static String emotionPattern = "";

    /**
     * Alternation regex over the slash tags, compiled again on each createEmotionBuilder or
     * createEmotionString call.
     */
    public static String slashEmotionPattern = "";

    /**
     * Plain tag to drawable id; its key set also feeds emotionPattern.
     */
    public static HashMap<String, Integer> tagToIcon;

    public static Map<String, String> slashTagToFile;

    /**
     * Slash tag to raw id, unboxed by the span builders right after each match.
     */
    public static Map<String, Integer> slashTagToRaw;

    static {
        // Filled before the pattern is built, because the pattern also draws on this map's keys.
        tagToIcon = new HashMap<>(23);

        for (int i = 0; i < emotionTags.length; i++) {
            tagToIcon.put(emotionTags[i], emotionIcons[i]);
        }

        StringBuilder pb = new StringBuilder("(");
        // Each "[" and "]" becomes "\[" and "\]"; in Java source the replacement needs four
        // backslashes to emit one literal backslash. The tags hold no other regex-special
        // characters, so nothing else is escaped.
        pb.append(StringUtils.join(Arrays.asList(emotionTags), "|").replaceAll("\\[", "\\\\[").replaceAll("\\]", "\\\\]"));
        if (tagToIcon.size() > 0) {
            pb.append("|").append(StringUtils.join(tagToIcon.keySet(), "|").replaceAll("\\[", "\\\\[").replaceAll("\\]", "\\\\]"));
        }
        pb.append(")");
        emotionPattern = pb.toString();

        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < slashEmotionTags.length; i++) {
            m.put(slashEmotionTags[i], emotionFileNames[i]);
        }
        slashTagToFile = m;

        slashTagToRaw = new HashMap<>();
        for (int i = 0; i < slashEmotionTags.length; i++) {
            slashTagToRaw.put(slashEmotionTags[i], emotionRaws[i]);
        }

        // Every tag ends in "]" and has no "]" inside it, so no tag is a prefix of another and the
        // order of alternatives never changes which tag matches. For example, "[/OK]" becomes the
        // alternative "\[/OK\]".
        StringBuilder pb2 = new StringBuilder("(");
        pb2.append(StringUtils.join(Arrays.asList(slashEmotionTags), "|").replaceAll("\\[", "\\\\[").replaceAll("\\]", "\\\\]"));
        pb2.append(")");
        slashEmotionPattern = pb2.toString();
    }

    public Context context;

    /**
     * Grid size per page, kept as doubles so the page-count division runs in floating point before
     * Math.ceil.
     */
    public double rows = 3;

    public double columns = 8;

    public View rootView;

    public ViewPager viewPager;

    public LinearLayout indexContainer;

    public LayoutInflater inflater;

    public ArrayList<View> pageViews;

    public ArrayList<ImageView> indexViews;

    /**
     * Result of Math.ceil; the int loop counters in init are compared against it directly.
     */
    public double pageCount;

    /**
     * Null until setGameInputPanel is called; onClick reads it on every tap.
     */
    public GameInputCallback inputPanel;

    /**
     * The lists are created before init, which fills them. The adapter and listener field
     * initializers have already run after super, so init can install them.
     */
    public EmotionPanel(Context context) {
        super(context);
        pageViews = new ArrayList<>();
        indexViews = new ArrayList<>();
        init(context);
    }

    public EmotionPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pageViews = new ArrayList<>();
        indexViews = new ArrayList<>();
        init(context);
    }

    public EmotionPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageViews = new ArrayList<>();
        indexViews = new ArrayList<>();
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EmotionPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        pageViews = new ArrayList<>();
        indexViews = new ArrayList<>();
        init(context);
    }

    /**
     * GONE, so the panel also gives up its layout space.
     */
    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * Builds all pages and index dots at once. The pager never creates cells later, so changes to
     * rows, columns or the arrays take effect only through this method.
     */
    public final void init(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate adds the layout to this panel and returns the
        // panel itself, so the lookups below search the inflated content.
        rootView = inflater.inflate(R.layout.higame_view_emotion_panel, this, true);
        indexContainer = (LinearLayout) rootView.findViewById(R.id.emotion_panel_index);
        viewPager = (ViewPager) rootView.findViewById(R.id.emotion_pamel_vp);
        // each page reserves its last cell for the delete button
        pageCount = Math.ceil((double) emotionIcons.length / (rows * columns - 1));

        // Each cell has a 4dp margin, and each page has twice that as side padding.
        int margin = ViewUtils.dpToPx(4.0F);
        int emotionIndex = 0;
        // With 92 icons and 3*8-1 = 23 emoticon cells per page, pageCount is ceil(92/23) = 4.
        // emotionIndex carries across pages, so page p starts at icon 23p and all four pages fill
        // exactly.
        for (int i = 0; i < pageCount; i++) {
            LinearLayout pageLayout = new LinearLayout(this.context);
            pageLayout.setPadding(margin * 2, 0, margin * 2, 0);
            pageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            pageLayout.setOrientation(LinearLayout.VERTICAL);
            pageViews.add(pageLayout);

            for (int row = 0; row < rows; row++) {
                LinearLayout rowLayout = new LinearLayout(this.context);
                // Height 0 with weight 1 splits the page height evenly across the rows.
                LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                rowLayoutParams.weight = 1;
                rowLayout.setLayoutParams(rowLayoutParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                pageLayout.addView(rowLayout);

                for (int col = 0; col < columns; col++){
                    final   ImageView emotion = new ImageView(this.context);
                    // Width 0 with weight 1 splits the row width evenly across the columns.
                    LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    iconLayoutParams.gravity = Gravity.CENTER;
                    iconLayoutParams.weight = 1;
                    iconLayoutParams.setMargins(margin, margin, margin, margin);
                    emotion.setLayoutParams(iconLayoutParams);

                    emotion.setOnClickListener(this);

                    // This check comes first, so the bottom-right delete cell never uses up an
                    // icon index; the -1 tag is what onClick looks for.
                    if (col == columns - 1 && row == rows - 1) {
                        emotion.setScaleType(ImageView.ScaleType.CENTER);
                        emotion.setImageResource(R.drawable.higame_icon_emotion_delete);
                        emotion.setTag(-1);
                    } else if (emotionIndex < emotionIcons.length) {
                        emotion.setImageResource(emotionIcons[emotionIndex]);
                        emotion.setTag(emotionIndex);
                        emotionIndex++;
                    }

                    rowLayout.addView(emotion);
                }
            }
        }

        // The adapter reads pageViews, which is complete by this point.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        int indexMargin = ViewUtils.dpToPx(6.0F);
        for (int i = 0; i < pageCount; i++) {
            ImageView indexIcon = new ImageView(this.context);
            // Each dot is 6dp wide, spans the container's height and has 6dp margins on both
            // sides.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewUtils.dpToPx(6.0F), LinearLayout.LayoutParams.MATCH_PARENT);
            params2.gravity = Gravity.CENTER;
            indexIcon.setLayoutParams(params2);
            // These margins still apply after setLayoutParams, because the view holds this same
            // params object.
            params2.leftMargin = indexMargin;
            params2.rightMargin = indexMargin;

            // Page 0 starts selected, which matches the pager's first position.
            if (i == 0) {
                indexIcon.setImageResource(R.drawable.higame_icon_emotion_index_1);
            } else {
                indexIcon.setImageResource(R.drawable.higame_icon_emotion_index_2);
            }

            indexContainer.addView(indexIcon);
            indexViews.add(indexIcon);
        }
    }

    /**
     * Only page selection drives the dots; the two scroll callbacks are left empty.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateIndexIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Resets every dot so that exactly one shows the selected image; an index outside the range
     * leaves all of them unselected.
     */
    public final void updateIndexIndicator(int selectedIndex) {
        for (int i = 0; i < indexViews.size(); i++) {
            ImageView icon = indexViews.get(i);
            if (i == selectedIndex) {
                icon.setImageResource(R.drawable.higame_icon_emotion_index_1);
            } else {
                icon.setImageResource(R.drawable.higame_icon_emotion_index_2);
            }
        }
    }

    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page from the pager only; it stays in pageViews so instantiateItem can
            // attach it again.
            container.removeView(pageViews.get(position));
        }
    };

    /**
     * Does a linear search over emotionTags. It returns null for an empty tag or for any string
     * not listed, including slash forms: "[OK]" finds icon 69 and "[/OK]" gives null.
     */
    public static Drawable getEmotionDrawable(Context context, String tag) {
        if (tag.isEmpty()) {
            return null;
        }
        for (int i = 0; i < emotionTags.length; i++) {
            if (emotionTags[i].equals(tag)) {
                return context.getResources().getDrawable(emotionIcons[i]);
            }
        }
        return null;
    }

    /**
     * Returns null when StringUtils.isEmpty reports the input as empty. Otherwise it returns a
     * builder over the whole string, with an EmotionSpan over each slash tag whose raw id is above
     * zero, and each span is given the view t.
     */
    public static SpannableStringBuilder createEmotionBuilder(Context context, String str, View t) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        boolean flag = false;

        // Matches are collected first, and spans are set in a second pass over the list.
        Matcher matcher = Pattern.compile(slashEmotionPattern).matcher(str);

        ArrayList<EmotionMatch> matchs = new ArrayList<>();
        while (matcher.find()) {
            flag = true;
            String tag = matcher.group();
            String file = slashTagToFile.get(tag);
            // The matched text is always a key here, because the pattern and this map come from
            // the same array.
            int rawRes = slashTagToRaw.get(tag);
            if (rawRes > 0) {
                EmotionMatch m = new EmotionMatch();
                m.rawRes = rawRes;
                m.fileName = file;
                m.start = matcher.start();
                m.end = matcher.end();
                matchs.add(m);
            }
        }

        // Both branches return the same builder; with no match it carries only the plain text.
        if (flag) {
            for (EmotionMatch m : matchs) {
                EmotionSpan span = new EmotionSpan(context, m.rawRes, 0, true);
                span.setView(t);
                ssb.setSpan(span, m.start, m.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ssb;
        } else {
            return ssb;
        }
    }

    /**
     * Follows the same steps as createEmotionBuilder, but the result is a SpannableString, whose
     * text cannot be edited afterwards.
     */
    public static SpannableString createEmotionString(Context context, String str, View t) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        SpannableString ssb = new SpannableString(str);
        boolean flag = false;

        Matcher matcher = Pattern.compile(slashEmotionPattern).matcher(str);

        ArrayList<EmotionMatch> matchs = new ArrayList<>();
        while (matcher.find()) {
            flag = true;
            String tag = matcher.group();
            String file = slashTagToFile.get(tag);
            int rawRes = slashTagToRaw.get(tag);
            if (rawRes > 0) {
                EmotionMatch m = new EmotionMatch();
                m.rawRes = rawRes;
                m.fileName = file;
                m.start = matcher.start();
                m.end = matcher.end();
                matchs.add(m);
            }
        }
        if (flag) {
            for (EmotionMatch m : matchs) {
                EmotionSpan span = new EmotionSpan(context, m.rawRes, 0, true);
                span.setView(t);
                ssb.setSpan(span, m.start, m.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ssb;
        } else {
            return ssb;
        }
    }



    /**
     * Holds one match between the scan and the span pass; start and end come straight from
     * Matcher, so end is exclusive.
     */
    public static class EmotionMatch {
        public int rawRes;
        public String fileName;
        public int start;
        public int end;
    }

    /**
     * Plain-tag counterpart of the slash builders: each match gets a 25dp-square
     * EmotionDrawableSpan. Unlike those builders, it has no empty-input check.
     */
    public static SpannableStringBuilder createEmotionText(Context context, String str) {
        SpannableStringBuilder s = new SpannableStringBuilder(str);
        Matcher matcher = Pattern.compile(emotionPattern).matcher(str);
        while (matcher.find()) {
            Drawable d = getEmotionDrawable(context, matcher.group());
            // A null drawable stops the whole scan, so any later tags stay as plain text.
            if (d == null) {
                break;
            }
            // Sets a 25dp square, converted to pixels for the device's density.
            d.setBounds(0, 0, ViewUtils.dpToPx(25.0F), ViewUtils.dpToPx(25.0F));
            s.setSpan(new EmotionDrawableSpan(d), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Click tracking runs before the callback check, so taps are recorded even when no callback is
     * set.
     */
    @Override
    @MATInstrumented
    public void onClick(View view) {
        AutoTrackerHelper.trackViewOnClick(view);
        if (inputPanel == null) {
            return;
        }

        // Every cell's tag is set in init to either an icon index or -1.
        int i = (int) view.getTag();
        // For example, tag 0 inserts slashEmotionTags[0] covered by icon 0's drawable. The span
        // covers the whole tag, so the input keeps the tag text while showing the image.
        if (i >= 0 && i < slashEmotionTags.length) {
            String slashTag = slashEmotionTags[i];

            SpannableStringBuilder s = new SpannableStringBuilder(slashTag);
            Drawable d = getResources().getDrawable(emotionIcons[i]);
            d.setBounds(0, 0, ViewUtils.dpToPx(25.0F), ViewUtils.dpToPx(25.0F));
            s.setSpan(new EmotionDrawableSpan(d, 1), 0, slashTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputPanel.onEmotionSelected(s);
        }

        // -1 marks the delete button
        if (i == -1) {
            // Only signals the callback; removing text is left to the callback.
            inputPanel.onDeleteClicked();
        }
    }

    /**
     * Can be called at any time, because onClick reads the field anew on each tap.
     */
    public void setGameInputPanel(GameInputCallback cb) {
        this.inputPanel = cb;
    }
}
