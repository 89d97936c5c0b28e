/*
 * Custom View that draws up to maxImageCount remote images as a grid directly on its canvas,
 * without child views. updateImages stores the URLs, sizes the bitmaps array through setImageCount
 * and starts one load per visible cell. Each result comes back through a weakly held
 * ImageLoadListener and is stored by setBitmapIfCurrent only if the URL at that position is
 * unchanged, then triggers a redraw. onMeasure derives cell size and height, while drawImages and
 * findTouchedIndex share the same row and column geometry (four images become a 2x2 grid when
 * imageNeedArrange is set). onTouchEvent turns a short, still tap into an item click.
 */
package app.ui.image;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talvetra.framework.kotlin.ImageLoader;
import com.talvetra.framework.kotlin.ImageLoaderOptions;
import com.talvetra.framework.kotlin.ImageLoadingListenerAdapter;
import com.talvetra.framework.kotlin.ImageType;
import com.talvetra.momo.android.R;
import com.talvetra.momo.android.view.RoundRectUtils;
import app.util7.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 *     九宫格图片展示 View
 *
 */

public class SquareImageGridLayout extends View {

    /**
     * One slot per displayed cell, replaced by an empty array in setImageCount; a null slot draws
     * as a placeholder until its load arrives.
     */
    public Bitmap[] bitmaps;
    public static final int DEFAULT_MAX_IMAGE_COUNT = 9;
    public static final float DEFAULT_IMAGE_RATIO = 1F;
    public static final int DEFAULT_COLUMNS = 3;
    public static final int DEFAULT_SPACE = 3;
    public static final int DEFAULT_BG_COLOR = 0xfffffe6c;

    public int maxImageCount = DEFAULT_MAX_IMAGE_COUNT;
    public int horizontalSpace = DEFAULT_SPACE;
    public int verticalSpace = DEFAULT_SPACE;
    public float imageRatio = DEFAULT_IMAGE_RATIO;
    public int imageRadius = 0;

    public boolean showImageCountTip = false;

    /**
     * Cell size from the last onMeasure; drawing, hit testing and load requests all read it, and
     * it is 0 before the first measure.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * When positive, replaces the width computed from columns and spacing.
     */
    public int fixedImageWidth = 0;

    public int imageColumns = DEFAULT_COLUMNS;
    public String[] imageUrls;
    public int[] tags;
    /**
     * Tags seen at the previous updateImages, compared against tags to decide whether unchanged
     * URLs still need a redraw.
     */
    public int[] lastTags;
    /**
     * Per-position draw mode: TYPE_SELF (1) draws a circle, while any other value or a missing
     * entry draws a rectangular cell.
     */
    public int[] imageFlags;
    public int imageCount = 0;
    public boolean imageClickable = true;
    public boolean imageNeedArrange = true;

    public int displayCount = 0;//实际显示数量，不超过最大图片数量

    public Paint placeholderPaint, labelPaint;
    public Paint bitmapPaint;
    public Matrix shaderMatrix;
    public int defaultBgColor = DEFAULT_BG_COLOR;

    public ImageDrawErrorListener errorListener;

    public OnImageItemClickListener itemClickListener;

    public String countText = null;
    public TextPaint countTextPaint;
    public Paint countBgPaint;
    public Bitmap countIcon;
    public RectF countBgRect;
    public RectF countIconRect;
    public float countTextX;
    public float countTextY;

    public float singleImageScaleSize = 1.3F;

    public boolean needCoo = true;

    public boolean countTipInitialized = false;

    /**
     * Screen-space cell rectangles, rebuilt on every findTouchedIndex call and returned by
     * getImageBounds; null until the first touch handled there.
     */
    public Rect[] imageBounds;

    public static final int TYPE_SELF = 1;

    /**
     * Down position and time, kept so ACTION_UP can decide whether the gesture was a tap.
     */
    public long lastDownTime = 0;
    public float lastTouchX = 0;
    public float lastTouchY;

    public interface OnImageItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 图片绘制异常监听
     */
    public interface ImageDrawErrorListener {
        /**
         * @param e         异常
         * @param byteCount bitmap 占用大小
         * @param left      绘制区域位置
         * @param top       绘制区域位置
         * @param right     绘制区域位置
         * @param bottom    绘制区域位置
         */
        void onDrawError(Exception e, int byteCount, int left, int top, int right, int bottom, int position);
    }

    public SquareImageGridLayout(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public SquareImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SquareImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareImageGridLayout);
            imageColumns = a.getInteger(R.styleable.SquareImageGridLayout_imageColumns, DEFAULT_COLUMNS);
            maxImageCount = a.getInteger(R.styleable.SquareImageGridLayout_maxImageCount, DEFAULT_MAX_IMAGE_COUNT);

            horizontalSpace = a.getDimensionPixelSize(R.styleable.SquareImageGridLayout_imageHorizontalSpace, DEFAULT_SPACE);
            verticalSpace = a.getDimensionPixelSize(R.styleable.SquareImageGridLayout_imageVerticalSpace, DEFAULT_SPACE);

            imageRatio = a.getFloat(R.styleable.SquareImageGridLayout_imageRatio, DEFAULT_IMAGE_RATIO);
            imageRadius = a.getDimensionPixelSize(R.styleable.SquareImageGridLayout_imageRadius, 0);
            // -1 serves as the unset marker, so a supplied color equal to -1 (opaque white) also
            // falls back to DEFAULT_BG_COLOR.
            this.defaultBgColor = a.getColor(R.styleable.SquareImageGridLayout_imageDefaultBgColor, -1);
            if (defaultBgColor == -1) {
                defaultBgColor = DEFAULT_BG_COLOR;
            }
            showImageCountTip = a.getBoolean(R.styleable.SquareImageGridLayout_showImageCountTip, false);
            imageClickable = a.getBoolean(R.styleable.SquareImageGridLayout_imageClickable, true);
            singleImageScaleSize = a.getFloat(R.styleable.SquareImageGridLayout_singleImageScaleSize, singleImageScaleSize);
            fixedImageWidth = a.getDimensionPixelSize(R.styleable.SquareImageGridLayout_fixedImageWidth, fixedImageWidth);
            a.recycle();
        }

        // Paints are created whether or not attrs were given, so every constructor leaves the view
        // ready to draw.
        placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        placeholderPaint.setStyle(Paint.Style.FILL);
        placeholderPaint.setAntiAlias(true);
        placeholderPaint.setColor(0xfff4f4f4);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shaderMatrix = new Matrix();

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setAntiAlias(true);
    }

    @Nullable
    public Rect[] getImageBounds() {
        return imageBounds;
    }

    /**
     * 找到落位的点，同时更新各图片在屏幕上的区域
     *
     * @return -1 代表落位失败
     */
    public final int findTouchedIndex(float touchX, float touchY) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int imageRealColumns = imageColumns;
        int[] location = new int[2];
        getLocationOnScreen(location);
        int index = -1;
        imageBounds = new Rect[displayCount];
        // Same four-image rule as drawImages and getDesireHeight; all three must agree, or touches
        // would map to a different cell than the one drawn.
        if (imageNeedArrange && displayCount == 4) {
            imageRealColumns = 2;
        }
        for (int i = 0; i < displayCount; i++) {
            int row = i / imageRealColumns;
            int column = i % imageRealColumns;
            // With itemWidth 108 and horizontalSpace 3, column 2 starts at paddingLeft + 2 * 108 +
            // 2 * 3 = paddingLeft + 222.
            int left = paddingLeft + (column * itemWidth) + (column * horizontalSpace);
            int right = left + itemWidth;
            int top = paddingTop + (row * itemHeight) + (row * verticalSpace);
            int bottom = top + itemHeight;
            // Touch coordinates are view-local, so the hit test uses local bounds. Edges are
            // inclusive, so with zero spacing a point on a shared edge goes to the later index.
            if (left <= touchX && touchX <= right && top <= touchY && touchY <= bottom) {
                index = i;
            }
            // Stored bounds are shifted by the view's on-screen location, unlike the local
            // rectangles used in the hit test.
            imageBounds[i] = new Rect(left + location[0], top + location[1], right + location[0], bottom + location[1]);
        }
        return index;
    }

    /**
     * 设置最大图片数量
     *
     * @param size 小于等于 0 时按 1 处理
     */
    public void setMaxImageCount(int size) {
        maxImageCount = size <= 0 ? 1 : size;
    }

    /**
     * 设置默认图片背景颜色
     *
     * @param bgColor 颜色值
     */
    public void setDefaultImageBgColor(int bgColor) {
        defaultBgColor = bgColor;
    }

    /***
     * 设置图片水平间距
     */
    public void setHorizontalItemSpace(int space) {
        horizontalSpace = space;
    }

    /**
     * 设置图片垂直间距
     */
    public void setVerticalItemSpace(int space) {
        verticalSpace = space;
    }


    /**
     * 是否在右上角显示图片数量提示
     */
    public void setShowImageCountTip(boolean show) {
        showImageCountTip = show;
    }

    /**
     * 设置图片是否可以点击
     */
    public void setImageClickable(boolean enable) {
        imageClickable = enable;
    }

    public void setImageNeedArrange(boolean need) {
        this.imageNeedArrange = need;
    }

    public final void notifyItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, position);
        }
    }

    public final void setImageCount(int size) {
        imageCount = size;
        // For example, 12 URLs with maxImageCount 9 give imageCount 12 (shown by the count tip)
        // and displayCount 9 (cells drawn).
        displayCount = Math.min(size, maxImageCount);
        countText = size + "";
        // A new array drops every earlier bitmap, so all cells show placeholders until their loads
        // finish. When displayCount is 0 the old array is kept, but drawImages returns early.
        if (displayCount > 0) {
            bitmaps = new Bitmap[displayCount];
        }
    }

    /**
     * 设置图片网址
     *
     * @param imageUrls 图片网址
     */
    public void setImageList(List<String> imageUrls, ImageType imageType, ViewGroup parent) {
        // Copies the list into an array and passes null flags, so every cell draws as TYPE_NORMAL.
        updateImages(imageUrls.toArray(new String[0]), null, imageType, parent);
    }

    /**
     * 设置图片网址
     *
     * @param imageUrls 图片网址
     */
    public void setImageUrls(String[] imageUrls, ImageType imageType, ViewGroup parent) {
        updateImages(imageUrls, null, imageType, parent);
    }

    /**
     * 设置图片网址及标签
     *
     * @param tags 为 1 时在对应图片上绘制标签
     */
    public void setImageUrlsWithTags(String[] imageList, ImageType imageType, ViewGroup parent, int[] tags) {
        // tags must be stored before setImageUrls runs, so updateImages compares the new tags with
        // lastTags.
        this.tags = tags;
        setImageUrls(imageList, imageType, parent);
    }

    /**
     * 设置图片数据
     *
     * @param imageList  图片
     * @param attributes 图片对应属性，1 为圆形绘制
     */
    public void updateImages(String[] imageList, int[] attributes, ImageType imageType, ViewGroup parent) {
        /* 判断条件：
            1、数据源不变；
            2、已绘制；
         */
        if (imageUrls != null && Arrays.deepEquals(imageUrls, imageList)) {
            //1、默认需要重新绘制
            boolean needRedraw = true;
            //2、预检查；是否已经绘制
            if (this.bitmaps != null) {
                // Only an existing array can show that every cell is drawn; without one,
                // needRedraw stays true and the images reload.
                needRedraw = false;
                for (int i = 0; i < this.bitmaps.length; i++) {
                    if (null == this.bitmaps[i]) {
                        logWarning("图片被回收了，需要重新加载 " + i);
                        needRedraw = true;
                        break;
                    }
                }
            }
            //3、预检查：tag是否相同
            if (tags != null && !Arrays.equals(lastTags, tags)) {
                needRedraw = true;
            }
            //4、已绘制且tag未变化时直接返回
            if (!needRedraw) {
                logTrace("已经绘制图片，无需重新绘制");
                return;
            }
        }

        logTrace("showImages");

        imageUrls = imageList;
        imageFlags = attributes;
        // Comparing with the previous displayCount requests layout only when the cell count
        // changes, since that alone changes the row count and measured height.
        int lastDisplayCount = displayCount;
        setImageCount(imageList.length);
        if (lastDisplayCount != displayCount) {
            requestLayout();
        }
        //没有父容器时，仅在tag变化时重绘
        if (null == parent) {
            if (tags != null && !Arrays.equals(lastTags, tags)) {
                invalidate();
            }
        } else {
            invalidate();
        }
        // Saved after both comparisons, so the next call compares against this call's tags.
        lastTags = tags;
        // Only the first displayCount URLs are loaded; any extra URLs count toward imageCount
        // only.
        for (int i = 0; i < displayCount; i++) {
            loadImage(i, imageList[i], imageType);
        }
    }

    /**
     * Holds the view weakly so a pending load does not keep the view reachable; if the view has
     * been collected when the result arrives, the bitmap is dropped.
     */
    public static class ImageLoadListener extends ImageLoadingListenerAdapter<Bitmap> {
        public String url;
        public int position;
        public WeakReference<SquareImageGridLayout> viewRef;

        public ImageLoadListener(String url, int position, SquareImageGridLayout target) {
            this.url = url;
            this.position = position;
            this.viewRef = new WeakReference<>(target);
        }

        @Override
        public void onImageLoaded(ImageLoaderOptions.Model model, Bitmap value) {
            if (viewRef.get() != null) {
                deliverBitmap(viewRef.get(), position, url, value);
            }
        }
    }

    public static void deliverBitmap(SquareImageGridLayout view, int position, String url, Bitmap bitmap) {
        view.setBitmapIfCurrent(position, url, bitmap);
    }


    public final void setBitmapIfCurrent(int position, String url, Bitmap bitmap) {
        // The bounds checks reject results for positions beyond the current lists. The URL check
        // rejects a result for a position whose URL has since been replaced, so a late load never
        // overwrites newer content.
        if (this.imageUrls != null && this.imageUrls.length > position) {
            if (this.bitmaps != null && this.bitmaps.length > position) {
                if (!TextUtils.equals(this.imageUrls[position], url)) {
                    logWarning("取消刷新图片，已经回收");
                    return;
                }
                this.bitmaps[position] = bitmap;
                invalidate();
            }
        }
    }

    public final void loadImage(int position, String imageUrl, ImageType imageType) {
        // Loads start only when the context is an Activity that is not destroyed; otherwise the
        // cells keep their placeholders. The request uses the current cell size and imageRadius as
        // the corner radius.
        ImageLoadListener listener = new ImageLoadListener(imageUrl, position, this);
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isDestroyed()) {
                return;
            }
            ImageLoader.loadAs(imageUrl, Bitmap.class)
                    .imageType(imageType)
                    .size(itemWidth, itemHeight)
                    .cornerRadius(imageRadius)
                    .listener(listener)
                    .submit(activity.getApplicationContext());
        }
    }

    public static final int TYPE_NORMAL = 2;

    @Override
    public void onDraw(Canvas c) {
        logTrace("onDraw");
        super.onDraw(c);
        drawImages(c);
        // The tip appears only when there are more images than one row holds, for example 4 or
        // more with 3 columns.
        if (showImageCountTip && imageCount > imageColumns) {
            drawCountTip(c);
        }
    }

    public final void drawImages(Canvas canvas) {
        if (displayCount <= 0) {
            return;
        }
        //左、上padding
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        //列数
        int imageRealColumns = imageColumns;

        if (imageNeedArrange && displayCount == 4) {
            imageRealColumns = 2;
        }
        for (int index = 0; index < displayCount; index++) {
            int row = index / imageRealColumns;//第row+1行
            int column = index % imageRealColumns;//第column+1列

            int left = paddingLeft + (column * itemWidth) + (column * horizontalSpace);
            int top = paddingTop + (row * itemHeight) + (row * verticalSpace);
            float xCircle = left + itemWidth / 2.0F;
            float yCircle = top + itemHeight / 2.0F;
            float radius = Math.min(itemWidth / 2.0F, itemHeight / 2.0F);

            Bitmap bitmap = this.bitmaps[index];
            // A null flag array, or one shorter than the image list, makes the remaining cells
            // TYPE_NORMAL.
            int imageFlag = imageFlags != null && index < imageFlags.length ? this.imageFlags[index] : TYPE_NORMAL;

            if (imageFlag == TYPE_SELF) {
                if (null == bitmap) {
                    canvas.drawCircle(xCircle, yCircle, radius, placeholderPaint);
                } else {
                    if (bitmap.isRecycled()) {
                        // A recycled bitmap is skipped outright, so its cell gets neither the
                        // image nor a placeholder.
                        continue;
                    }
                    // The shader is positioned in this cell's coordinates, so it is rebuilt for
                    // each circular cell before drawCircle. The radius is half the shorter side of
                    // the cell.
                    applyBitmapShader(bitmap, left, top);
                    canvas.drawCircle(xCircle, yCircle, radius, bitmapPaint);
                    drawTag(canvas, "本人", left, top, index);
                }
            } else {
                //数据空，初始状态
                if (bitmap == null) {
                    RectF rectF = new RectF(left, top, left + itemWidth, top + itemHeight);
                    canvas.drawRoundRect(rectF, imageRadius, imageRadius, placeholderPaint);
                } else {
                    if (bitmap.isRecycled()) {
                        continue;
                    }

                    // Draw failures are reported with the bitmap's byte count and the cell
                    // rectangle instead of propagating out of onDraw.
                    try {
                        // A null source rect stretches the whole bitmap into the cell, so the
                        // cell's aspect ratio wins over the bitmap's.
                        canvas.drawBitmap(bitmap, null, new Rect(left, top, left + itemWidth, top + itemHeight), null);
                    } catch (Exception e) {
                        if (errorListener != null) {
                            errorListener.onDrawError(e, bitmap.getByteCount(), left, top, left + itemWidth, top + itemHeight, index);
                        }
                    }
                    drawTag(canvas, "本人", left, top, index);
                    logTrace("绘制一次图片 " + index);
                }
            }
        }
    }

    /**
     * 对应 tag 为 1 时，在图片左上角绘制带圆角背景的文字标签
     *
     * @param canvas 画布
     * @param text   标签文字
     * @param left   图片左边位置
     * @param top    图片上边位置
     * @param index  图片位置
     */
    public void drawTag(Canvas canvas, String text, int left, int top, int index) {
        // Tags are read per index, independently of imageFlags; with no tag array or a value other
        // than 1, nothing is drawn.
        if (tags == null || index >= tags.length || tags[index] != 1) {
            return;
        }
        // 绘制圆角背景
        labelPaint.setColor(Color.argb(0x99, 0, 0, 0));
        // The badge is a 28x16 dp pill inset 7 dp from the cell's top-left corner; the text
        // baseline sits 12 dp right and 18 dp down from that corner.
        int bgLeft = left + ResourceUtils.dpToPx(7);
        int bgTop = top + ResourceUtils.dpToPx(7);
        int right = bgLeft + ResourceUtils.dpToPx(28);
        int bottom = bgTop + ResourceUtils.dpToPx(16);
        canvas.drawRoundRect(bgLeft, bgTop, right, bottom, ResourceUtils.dpToPx(8), ResourceUtils.dpToPx(8), labelPaint);
        // 绘制文字
        labelPaint.setColor(Color.rgb(255, 255, 255));
        labelPaint.setTextSize(ResourceUtils.dpToPx(9));
        final Rect outRect = new Rect();
        labelPaint.getTextBounds(text, 0, text.length(), outRect);
        canvas.drawText(text, left + ResourceUtils.dpToPx(12), top + ResourceUtils.dpToPx(18), labelPaint);
    }

    public final void applyBitmapShader(Bitmap bitmap, int left, int top) {
        //bitmap 坐标原点
        float bitmap_x_offset = 0;
        float bitmap_y_offset = 0;
        //初始缩放比例
        float bitmap_scale = 1;

        int bitmap_width = bitmap.getWidth();
        int bitmap_height = bitmap.getHeight();
        // Cross-multiplying compares aspect ratios without division. A bitmap wider than the cell
        // is scaled to the cell height and centred horizontally; otherwise it is scaled to the
        // width and centred vertically. For example, 200x100 into a 100x100 cell gives scale 1 and
        // x offset -50, so the middle 100 px fill the cell.
        if (bitmap_width * itemHeight > itemWidth * bitmap_height) {
            //比例按高度来
            bitmap_scale = (float) itemHeight / (float) bitmap_height;
            float bitmap_width_scaled = bitmap_width * bitmap_scale;
            bitmap_x_offset = (itemWidth - bitmap_width_scaled) * 0.5f;
        } else {
            bitmap_scale = (float) itemWidth / (float) bitmap_width;
            float bitmap_height_scaled = bitmap_height * bitmap_scale;
            bitmap_y_offset = (itemHeight - bitmap_height_scaled) * 0.5f;
        }

        shaderMatrix.reset();
        shaderMatrix.setScale(bitmap_scale, bitmap_scale);
        shaderMatrix.postTranslate((left + bitmap_x_offset), (top + bitmap_y_offset));
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(bitmapShader);
    }

    public final void drawCountTip(Canvas c) {
        // Geometry is computed once, on the first draw, from getWidth() at that moment; later size
        // changes keep the same rectangles.
        if (!countTipInitialized) {
            countTipInitialized = true;
            countTextPaint = new TextPaint();
            countTextPaint.setAntiAlias(true);
            countTextPaint.setTextSize(ResourceUtils.dpToPx(10));
            countTextPaint.setColor(0xffecebe8);

            countBgPaint = new Paint();
            countBgPaint.setAntiAlias(true);
            countBgPaint.setColor(0x50000000);
            countBgPaint.setStyle(Paint.Style.FILL);

            countIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_feed_image_count_tip);
            int bitmapWidth = countIcon.getWidth();
            int bitmapHeight = countIcon.getHeight();

            // The background is totalWidth wide and ends 12 px from the view's right edge. The
            // icon sits 12 px inside its left edge and 8 px below its top, leaving 30 px to the
            // right of the icon for the count text.
            int totalWidth = 22 + bitmapWidth + 20;
            int totalHeight = 8 + bitmapHeight + 8;
            int right = getWidth() - totalWidth;
            countBgRect = new RectF(right - 12, 6, right - 12 + totalWidth, 6 + totalHeight);

            countIconRect = new RectF(right, 6 + 8, right + bitmapWidth, 6 + 8 + bitmapHeight);
            countTextX = countIconRect.right + 6;
            Rect rect = new Rect();
            countTextPaint.getTextBounds(countText, 0, countText.length(), rect);
            countTextY = countBgRect.bottom - 8;
        }

        if (countBgPaint != null && countTextPaint != null && countIcon != null) {
            RoundRectUtils.drawRoundRect(c, countBgPaint, countBgRect, 4);

            c.drawBitmap(countIcon, null, countIconRect, null);
            // Draws imageCount, which can exceed the number of cells drawn.
            c.drawText(String.valueOf(imageCount), countTextX, countTextY, countTextPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        logTrace("onMeasure");
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (fixedImageWidth > 0) {
            itemWidth = fixedImageWidth;
        } else {
            int contentWidth = width - (getPaddingLeft() + getPaddingRight());
            // For example, width 330, no padding, 3 columns and spacing 3 give (330 - 6) / 3 =
            // 108. This always divides by imageColumns, so a 2x2 arrangement keeps the same cell
            // width.
            itemWidth = (contentWidth - ((imageColumns - 1) * horizontalSpace)) / imageColumns;
        }
        // A lone image is enlarged: 108 * 1.3 = 140.4, which truncates to 140.
        if (displayCount == 1 && singleImageScaleSize != 1F) {
            itemWidth = (int) (singleImageScaleSize * itemWidth);
        }
        // imageRatio is height over width; 0.75 turns a 108 px wide cell into 81 px tall.
        itemHeight = (int) (itemWidth * imageRatio);
        int height = getDesireHeight();
        setMeasuredDimension(width, height);
    }

    private int getDesireHeight() {
        //计算行数
        int imageRealColumns = (imageNeedArrange && displayCount == 4) ? 2 : imageColumns;
        // Rows round up: 5 images in 3 columns give 2 rows, so the height is padding + 2 *
        // itemHeight + 1 * verticalSpace.
        int row = (int) Math.ceil((displayCount + 0.0F) / imageRealColumns);
        return getPaddingTop() + getPaddingBottom() + itemHeight * row + (row - 1) * verticalSpace;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (imageClickable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                    lastDownTime = System.currentTimeMillis();
                    int result = findTouchedIndex(lastTouchX, lastTouchY);
                    // Returning true only on a hit makes this view receive the rest of the
                    // gesture; a down outside every cell falls through to the default handling.
                    if (result >= 0) {
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    long currentTime = System.currentTimeMillis();
                    // A tap is an up within 20 px of the down on both axes and under 500 ms later;
                    // the clicked index comes from the down point, not the up point.
                    if (Math.abs(ev.getX() - lastTouchX) < 20 && Math.abs(ev.getY() - lastTouchY) < 20 && currentTime - lastDownTime < 500) {
                        int result2 = findTouchedIndex(lastTouchX, lastTouchY);
                        if (result2 >= 0) {
                            notifyItemClick(result2);
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Both logging hooks have empty bodies, so calls to them have no effect.
     */
    public final void logWarning(String message) {
    }

    public final void logTrace(String message) {
    }

    public void setNeedCoo(boolean needCoo) {
        this.needCoo = needCoo;
    }

    public void setOnErrorListener(ImageDrawErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setImageRatio(float imageRatio) {
        this.imageRatio = imageRatio;
    }
}
