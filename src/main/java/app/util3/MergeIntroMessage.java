/*
 * Builds layout parameters for FrameLayout, LinearLayout, RelativeLayout and plain ViewGroup
 * parents from sizes and margins given in dp. Most factories pass width and height through
 * toPixelSize, which converts non-negative values with ResourceUtils.dpToPx and passes negative
 * ones unchanged, so MATCH_PARENT and WRAP_CONTENT survive. Margins go straight through
 * ResourceUtils.dpToPx. Every RelativeLayout factory delegates to createRelativeFullParams, where
 * -1 in a rule argument means that rule is not added.
 */
package app.util3;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util7.ResourceUtils;

public class MergeIntroMessage {

    /**
     * These equal ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT, and toPixelSize leaves
     * them untouched because they are negative.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    /**
     * 创建一个FrameLayout父视图的布局参数
     * @param width  宽
     * @param height 高
     * @param left   左边间距
     * @param top    上边间距
     * @param right  右边间距
     * @param bottom 下边间距
     * @return FrameLayout.LayoutParams
     */
    public static FrameLayout.LayoutParams createFrameMarginParams(int width, float height, float left, float top, float right, float bottom) {

        // height is a float but follows the same toPixelSize rule as width, so a height of
        // WRAP_CONTENT stays -2.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height));
        lp.setMargins(ResourceUtils.dpToPx(left), ResourceUtils.dpToPx(top), ResourceUtils.dpToPx(right), ResourceUtils.dpToPx(bottom));
        return lp;
    }

    /**
     * 创建一个FrameLayout父视图的布局参数
     * @param width  宽
     * @param height 高
     * @param gravity
     * @param left   左边间距
     * @param top    上边间距
     * @param right  右边间距
     * @param bottom 下边间距
     * @return FrameLayout.LayoutParams
     */
    public static FrameLayout.LayoutParams createFrameGravityMarginParams(int width, float height, int gravity, float left, float top, float right, float bottom) {

        // gravity is passed unchanged and places the child inside the frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), gravity);
        lp.setMargins(ResourceUtils.dpToPx(left), ResourceUtils.dpToPx(top), ResourceUtils.dpToPx(right), ResourceUtils.dpToPx(bottom));
        return lp;
    }

    /**
     * 创建一个FrameLayout父视图的布局参数
     * @param w 宽
     * @param h 高
     * @return FrameLayout.LayoutParams
     */
    public static FrameLayout.LayoutParams createFrameParams(int w, int h) {

        return new FrameLayout.LayoutParams(toPixelSize(w), toPixelSize(h));
    }

    /**
     * 创建一个FrameLayout父视图的布局参数
     * @param w 宽
     * @param h 高
     * @return FrameLayout.LayoutParams
     */
    public static FrameLayout.LayoutParams createFrameGravityParams(int w, int h, int gravity) {

        return new FrameLayout.LayoutParams(toPixelSize(w), toPixelSize(h), gravity);
    }

    public static LinearLayout.LayoutParams createLinearParams(int w, int h){
        
        return new LinearLayout.LayoutParams(toPixelSize(w), toPixelSize(h));
    }

    public static LinearLayout.LayoutParams createLinearWeightParams(int w, int h, float weight){

        return new LinearLayout.LayoutParams(toPixelSize(w), toPixelSize(h), weight);
    }

    public static LinearLayout.LayoutParams createLinearMarginParams(int w, int h, float left, float top, float right, float bottom){
    
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPixelSize(w), toPixelSize(h));
        lp.setMargins(ResourceUtils.dpToPx(left), ResourceUtils.dpToPx(top), ResourceUtils.dpToPx(right), ResourceUtils.dpToPx(bottom));
        return lp;
    }

    public static LinearLayout.LayoutParams createLinearWeightGravityParams(int w, int h, float weight, int gravity){
    
        // weight is stored unconverted. With w of 0 and weight 1, the child takes its share of the
        // remaining space along the layout's orientation.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPixelSize(w), toPixelSize(h),weight);
        lp.gravity = gravity;
        return lp;
    }

    public static LinearLayout.LayoutParams createLinearWeightMarginParams(int w, int h, float weight, int left, int top, int right, int bottom){
    
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPixelSize(w), toPixelSize(h),weight);
        // Margins here are int dp values, but they are still converted with dpToPx.
        lp.setMargins(ResourceUtils.dpToPx(left), ResourceUtils.dpToPx(top), ResourceUtils.dpToPx(right), ResourceUtils.dpToPx(bottom));
        return lp;
    
    }


    /**
     * Combines the weight, margin and gravity factories in one call; weight and gravity are stored
     * unconverted.
     */
    public static LinearLayout.LayoutParams createLinearFullParams(int w, int h, float weight, int gravity, int left, int top, int right, int bottom){
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPixelSize(w), toPixelSize(h),weight);
        lp.setMargins(ResourceUtils.dpToPx(left), ResourceUtils.dpToPx(top), ResourceUtils.dpToPx(right), ResourceUtils.dpToPx(bottom));
        lp.gravity = gravity;
        return lp;
    }

    public static LinearLayout.LayoutParams createLinearGravityParams(int w, int h, int gravity){
    
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPixelSize(w), toPixelSize(h));
        lp.gravity = gravity;
        return lp;
    }

    public static LinearLayout.LayoutParams createLinearGravityMarginParams(int w, int h, int gravity , int left, int top, int right, int bottom){
    
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPixelSize(w), toPixelSize(h));
    
        lp.setMargins(ResourceUtils.dpToPx(left), ResourceUtils.dpToPx(top), ResourceUtils.dpToPx(right), ResourceUtils.dpToPx(bottom));
        lp.gravity = gravity;
        return lp;
    }

    /**
     * Unlike most factories here, w and h are used as pixel values without conversion.
     */
    public static FrameLayout.LayoutParams createExactFrameParams(int w, int h){

        return new FrameLayout.LayoutParams(w, h);
    }

    public static LinearLayout.LayoutParams createExactLinearMarginParams(int w, int h, float left, float top, float right, float bottom){
    
        // Width and height are raw pixel values, while the margins are still converted from dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        lp.setMargins(ResourceUtils.dpToPx(left), ResourceUtils.dpToPx(top), ResourceUtils.dpToPx(right), ResourceUtils.dpToPx(bottom));
        return lp;
    }

    /**
     * 建一个RelativeLayout父视图的布局参数
     * @param w       宽
     * @param h       高
     * @param left    左边间距
     * @param top     上边间距
     * @param right   右边间距
     * @param bottom  下边间距
     * @return RelativeLayout.LayoutParams
     */
    public static RelativeLayout.LayoutParams createRelativeParams(float w, float h, int left, int top, int right, int bottom, int verb, int anchor) {
        
        // Passing -1 for alignParent means only the verb/anchor rule is added, and only if both of
        // those are non-negative.
        return createRelativeFullParams(w, h, left, top, right, bottom, -1, verb, anchor);
    }

    /**
     * 建一个RelativeLayout父视图的布局参数
     * @param w       宽
     * @param h       高
     * @param left    左边间距
     * @param top     上边间距
     * @param right   右边间距
     * @param bottom  下边间距
     * @param alignParent  对于父视图
     * @param verb    参考
     * @param anchor  锚点
     * @return RelativeLayout.LayoutParams
     */
    public static RelativeLayout.LayoutParams createRelativeFullParams(float w, float h, int left, int top, int right, int bottom,
                                                                       int alignParent, int verb, int anchor) {

        // w and h are floats here, so the int sizes from the shorter factories widen before
        // toPixelSize.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(toPixelSize(w), toPixelSize(h));
        // alignParent is a RelativeLayout verb such as ALIGN_PARENT_TOP and is added only when it
        // is 0 or more.
        if(alignParent >= 0) {
            lp.addRule(alignParent);
        }
        // A relative rule needs both a verb and an anchor view id. If either is negative, as with
        // the -1 defaults from the shorter factories, no rule is added.
        if(verb >= 0 && anchor >= 0) {
            lp.addRule(verb, anchor);
        }

        // Margins are set field by field with dpToPx and, unlike the sizes, are converted even
        // when negative.
        lp.leftMargin = ResourceUtils.dpToPx(left);
        lp.topMargin = ResourceUtils.dpToPx(top);
        lp.rightMargin = ResourceUtils.dpToPx(right);
        lp.bottomMargin = ResourceUtils.dpToPx(bottom);
        return lp;
    }

    public static RelativeLayout.LayoutParams createRelativeSizeParams(int w, int h) {

        return createRelativeFullParams(w, h, 0, 0, 0, 0, -1, -1, -1);
    }

    public static RelativeLayout.LayoutParams createRelativeAlignParentParams(int w, int h, int alignParent) {

        return createRelativeFullParams(w, h, 0, 0, 0, 0, alignParent, -1, -1);
    }

    public static RelativeLayout.LayoutParams createRelativeAlignParams(int w, int h, int verb, int anchor) {

        return createRelativeFullParams(w, h, 0, 0, 0, 0, -1, verb, anchor);
    }

    public static RelativeLayout.LayoutParams createRelativeRuleParams(int w, int h, int alignParent, int verb, int anchor) {

        return createRelativeFullParams(w, h, 0, 0, 0, 0, alignParent, verb, anchor);
    }

    public static RelativeLayout.LayoutParams createRelativeMarginParams(int w, int h, int left, int top, int right, int bottom) {

        return createRelativeFullParams(w, h, left, top, right, bottom, -1, -1, -1);
    }

    public static RelativeLayout.LayoutParams createRelativeAlignParentMarginParams(int w, int h, int left, int top, int right, int bottom,
                                                               int alignParent) {

        return createRelativeFullParams(w, h, left, top, right, bottom, alignParent, -1, -1);
    }




    /**
     * w and h go through toPixelSize, so this builds the same params as createFrameGravityParams.
     */
    public static FrameLayout.LayoutParams createFrameGravityExactParams(int w, int h, int gravity) {
        return new FrameLayout.LayoutParams(toPixelSize(w), toPixelSize(h), gravity);
    }


    /**
     * width and height are passed through without any dp conversion.
     */
    public static ViewGroup.LayoutParams createViewGroupParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    public static int toPixelSize(float x){
        // Non-negative x is converted from dp to pixels and cast to int, so 24 becomes
        // ResourceUtils.dpToPx(24). Negative x is cast directly, so -1 stays MATCH_PARENT and -2
        // stays WRAP_CONTENT.
        return (int) (!(x < 0) ? ResourceUtils.dpToPx(x) : x);
    }
}
