/*
 * Builds new StaticLayouts that cut text to a line limit and end it with an ellipsis, optionally
 * with EXPAND_TEXT and a caller's title, and routes taps on that marker to a listener. Each
 * ellipsize and truncate method takes text and paint from a given layout, drops characters from
 * the last allowed line until the suffix fits, removes one trailing newline, appends the suffix,
 * and attaches an ExpandSpan at offsets counted back from the end. At touch time findSpanAt turns
 * event coordinates into a text offset, and handleSpanTouch highlights the span on press and
 * clicks it on release.
 */
package ralrono;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.animtext.ClampedLayoutTextView;

import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.momo.android.R;
import com.talvetra.momo.android.view.ContentDrawableSpan;

import app.util7.ResourceUtils;

/**
 * 截短文本展示帮助类
 */
public class EllipsizeHelper {

    /**
     * Two characters long. The expand methods place ExpandSpan over the last two characters of the
     * builder, so changing this length moves the clickable range.
     */
    public static final String EXPAND_TEXT = "全文";
    /**
     * Four characters: a space and three dots. truncateToLinesWithSpan and
     * ellipsizeWithPrefixExpand span the last four characters, and that count must match this
     * length.
     */
    public static final String ELLIPSIS = " ...";
    /**
     * Six characters: the ellipsis followed by EXPAND_TEXT. Its measured width is the room the
     * expand variants reserve at the end of the last line.
     */
    public static final String ELLIPSIS_EXPAND = ELLIPSIS + EXPAND_TEXT;

    /**
     * Callback handed to each ExpandSpan. It receives the view that was tapped, and a span built
     * with null simply skips it.
     */
    public interface OnSpanClickListener {
        void onClick(View view);
    }

    /**
     * 若位置落在某个 ContentDrawableSpan 内部，则将 step 减去该 Span 起点到该位置的长度
     */
    public static int trimSpanLength(int step, int ellipsisWidth, CharSequence sourceChars) {
        // Text without spans has nothing to subtract, so step is returned unchanged.
        if (sourceChars instanceof Spanned) {
            Spanned ss = (Spanned) sourceChars;

            // A zero-length query range also returns spans that merely touch this offset. The test
            // below keeps only spans that contain it, with the start inclusive and the end
            // exclusive.
            ContentDrawableSpan[] spans = ss.getSpans(ellipsisWidth, ellipsisWidth, ContentDrawableSpan.class);

            if (spans == null) {
                return step;
            }

            for (ContentDrawableSpan span : spans) {

                int start = ss.getSpanStart(span);

                int end = ss.getSpanEnd(span);

                // Example: a span covering offsets 10 to 14 and a position of 12 reduce step by 12
                // - 10 + 1 = 3. A position of 14 is the span end and leaves step alone.
                if (ellipsisWidth >= start && ellipsisWidth < end) {

                    step -= ellipsisWidth - start + 1;
                    // Only the first containing span is used.
                    break;
                }
            }
        }

        return step;
    }

    /**
     * 查找点击的 ExpandSpan
     */
    public static ExpandSpan findSpanAt(View view, Spannable buffer, MotionEvent event) {
        // Touch coordinates are relative to the view. Removing padding and adding scroll turns
        // them into coordinates inside the text layout.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= view.getPaddingLeft();
        y -= view.getPaddingTop();

        x += view.getScrollX();
        y += view.getScrollY();

        ExpandSpan[] link = null;

        // Only a ClampedLayoutTextView is looked up. For any other view, link stays null and the
        // method returns null.
        if (view instanceof ClampedLayoutTextView) {

            Layout layout = ((ClampedLayoutTextView) view).getLayout();

            int line = layout.getLineForVertical(y);

            // getOffsetForHorizontal gives the character offset nearest to x on that line. The
            // zero-width query below finds spans covering or bordering that offset.
            int off = layout.getOffsetForHorizontal(line, x);

            link = buffer.getSpans(off, off, ExpandSpan.class);
        }

        // If several ExpandSpans share the offset, the first one in the returned array wins.
        if (link != null && link.length > 0) {
            return link[0];
        }

        return null;
    }

    /**
     * 对传入的 StaticLayout 进行 ellipsize，尾部拼接展开 Span，返回新创建的 StaticLayout
     *
     * @param viewWidth        StaticLayout 展示宽度，例如 TextView 展示宽度
     * @param maxLines         文本行
     * @param expandTitles     拼接在展开 Span 之前的文本
     * @param lineSpacingDp    原始 StaticLayout 的行间距，dp
     * @param staticLayout     原始 StaticLayout 对象
     * @param spanClickListener 展开 Span 点击回调
     */
    public static StaticLayout ellipsizeWithTrailingExpand(
            int viewWidth,
            int maxLines,
            @NonNull CharSequence expandTitles,
            int lineSpacingDp,
            @NonNull StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        // The source layout supplies both text and paint, so every measurement below uses the font
        // it was laid out with.
        CharSequence text = staticLayout.getText();
        TextPaint paint = staticLayout.getPaint();
        // The dp value is converted to pixels and becomes the additive line spacing of the
        // returned layout.
        int spacingAdd = ResourceUtils.dpToPx(lineSpacingDp);

        // The ellipsis and EXPAND_TEXT, padded by 3dp, are set aside from viewWidth so that the
        // titles and the marker can share one line.
        float defaultEllipseAndExpandSpace = paint.measureText(ELLIPSIS_EXPAND)
                + ResourceUtils.dpToPx(3.0F);

        // expandTitles gets a trailing ellipsis if it is wider than the budget. For example,
        // viewWidth 600 px and a suffix budget of 80 px leave 520 px for the titles.
        CharSequence ellipsizeExpand = TextUtils.ellipsize(expandTitles,
                paint,
                viewWidth - defaultEllipseAndExpandSpace,
                TextUtils.TruncateAt.END);

        // This is the total width reserved on the last line: the possibly shortened titles plus
        // the ellipsis and EXPAND_TEXT, truncated to an int.
        int expandStringWidth = (int) (paint.measureText(ellipsizeExpand, 0, ellipsizeExpand.length())
                + paint.measureText(ELLIPSIS_EXPAND));

        // 当 ellipsize 后的文本加上 全文 的宽度超过所能展示的最大宽度时，限制为所能展示的最大宽度
        if (expandStringWidth > viewWidth) {
            // When the reserve equals the full width and the layout width equals viewWidth, the
            // trimming loop below can run until the last line is empty.
            expandStringWidth = viewWidth;
        }

        // The default result is the whole text, which is used when the layout has fewer than
        // maxLines lines, so nothing is cut.
        CharSequence sequenceToSetSpan = staticLayout.getText();

        // With exactly maxLines lines, the last line is still trimmed to make room for the suffix,
        // because the >= test includes that case.
        if (staticLayout.getLineCount() >= maxLines) {

            // Zero-based index of the last line allowed to show.
            int lineIndex = maxLines - 1;
            CharSequence lastLine = text.subSequence(
                    staticLayout.getLineStart(lineIndex),
                    staticLayout.getLineEnd(lineIndex));

            // Exclusive end offset of that line. It moves left as characters are dropped.
            int targetEnd = staticLayout.getLineEnd(lineIndex);

            int start = staticLayout.getLineStart(lineIndex);

            // Fitting is judged against the source layout width rather than viewWidth.
            int lineOriginalWidth = staticLayout.getWidth();

            // One character is dropped per pass until the remaining last line plus the reserved
            // width fits. For example, with layout width 600, reserve 150 and a line measuring
            // 500, the line is trimmed until it measures at most 450.
            while (Layout.getDesiredWidth(lastLine, paint) + expandStringWidth > lineOriginalWidth) {

                targetEnd--;

                // The loop stops when the line would become empty. targetEnd then equals start, so
                // the result keeps only the earlier lines.
                if (targetEnd > start) {
                    lastLine = text.subSequence(start, targetEnd);
                } else {
                    break;
                }
            }

            // Keeps all earlier lines plus the trimmed part of the last one.
            sequenceToSetSpan = text.subSequence(0, targetEnd);

            // A newline left at the cut point would push the appended suffix onto a new line, so
            // one trailing newline is removed.
            sequenceToSetSpan = trimTrailingNewline(sequenceToSetSpan);
        }

        // The result reads: kept text, then the shortened titles, then the ellipsis and
        // EXPAND_TEXT.
        SpannableStringBuilder builder = new SpannableStringBuilder(sequenceToSetSpan)
                .append(ellipsizeExpand)
                .append(ELLIPSIS_EXPAND);

        int length = builder.length();

        // The last two characters are EXPAND_TEXT, so only that word is clickable. The exclusive
        // flags stop the span from growing if text is inserted at its edges.
        builder.setSpan(new ExpandSpan(spanClickListener), length - 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A new layout is built at viewWidth with spacing multiplier 1 and includepad true. The
        // source layout is left as it was.
        StaticLayout targetLayout = new StaticLayout(
                builder,
                0,
                length,
                paint,
                viewWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                spacingAdd,
                true);

        return targetLayout;
    }

    /**
     * 行间距默认为 1
     *
     * @see #ellipsizeWithTrailingExpand(int, int, CharSequence, int, StaticLayout, OnSpanClickListener)
     */
    public static StaticLayout ellipsizeWithTrailingExpandDefault(
            int viewWidth,
            int maxLines,
            @NonNull CharSequence expandTitles,
            @NonNull StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        return ellipsizeWithTrailingExpand(
                viewWidth,
                maxLines,
                expandTitles,
                1,
                staticLayout,
                spanClickListener);
    }

    /**
     * 对传入的 StaticLayout 进行 ellipsize，在追加文本之前拼接展开 Span，返回新创建的 StaticLayout
     *
     * @param viewWidth        StaticLayout 展示宽度，例如 TextView 展示宽度
     * @param maxLines         文本行
     * @param expandTitles     拼接在展开 Span 之后的文本
     * @param lineSpacingDp    原始 StaticLayout 的行间距，dp
     * @param staticLayout     原始 StaticLayout 对象
     * @param spanClickListener 展开 Span 点击回调
     */
    public static StaticLayout ellipsizeWithLeadingExpand(
            int viewWidth,
            int maxLines,
            @NonNull CharSequence expandTitles,
            int lineSpacingDp,
            @NonNull StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        // Uses the same measuring and trimming steps as ellipsizeWithTrailingExpand. Only the
        // order of the suffix parts and the span position differ.
        CharSequence text = staticLayout.getText();
        TextPaint paint = staticLayout.getPaint();
        int spacingAdd = ResourceUtils.dpToPx(lineSpacingDp);

        float defaultEllipseAndExpandSpace = paint.measureText(ELLIPSIS_EXPAND)
                + ResourceUtils.dpToPx(3.0F);

        // Titles are budgeted exactly as in the trailing variant, since the reserved width is the
        // same sum.
        CharSequence ellipsizeExpand = TextUtils.ellipsize(expandTitles,
                paint,
                viewWidth - defaultEllipseAndExpandSpace,
                TextUtils.TruncateAt.END);

        int expandStringWidth = (int) (paint.measureText(ellipsizeExpand, 0, ellipsizeExpand.length())
                + paint.measureText(ELLIPSIS_EXPAND));

        // 当 ellipsize 后的文本加上 全文 的宽度超过所能展示的最大宽度时，限制为所能展示的最大宽度
        if (expandStringWidth > viewWidth) {
            expandStringWidth = viewWidth;
        }

        CharSequence sequenceToSetSpan = staticLayout.getText();

        // The last allowed line is trimmed only when the layout reaches maxLines lines. Shorter
        // text keeps every character.
        if (staticLayout.getLineCount() >= maxLines) {

            int lineIndex = maxLines - 1;
            CharSequence lastLine = text.subSequence(
                    staticLayout.getLineStart(lineIndex),
                    staticLayout.getLineEnd(lineIndex));

            int targetEnd = staticLayout.getLineEnd(lineIndex);

            int start = staticLayout.getLineStart(lineIndex);

            int lineOriginalWidth = staticLayout.getWidth();

            // Trims one character per pass, stopping at the start of the line and leaving earlier
            // lines intact.
            while (Layout.getDesiredWidth(lastLine, paint) + expandStringWidth > lineOriginalWidth) {

                targetEnd--;

                if (targetEnd > start) {
                    lastLine = text.subSequence(start, targetEnd);
                } else {
                    break;
                }
            }

            sequenceToSetSpan = text.subSequence(0, targetEnd);

            sequenceToSetSpan = trimTrailingNewline(sequenceToSetSpan);
        }

        // Here the ellipsis and EXPAND_TEXT come first, and the shortened titles follow them at
        // the very end.
        SpannableStringBuilder builder = new SpannableStringBuilder(sequenceToSetSpan)
                .append(ELLIPSIS_EXPAND)
                .append(ellipsizeExpand);

        // The span has to skip the trailing titles. For example, titles of 5 characters and a
        // builder length of 40 give start 33 and end 35, exactly the two characters of
        // EXPAND_TEXT.
        int start = builder.length() - 2 - ellipsizeExpand.length();
        int end = builder.length() - ellipsizeExpand.length();

        builder.setSpan(new ExpandSpan(spanClickListener), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Laid out over the full builder at viewWidth, using the converted spacing as additive
        // line spacing.
        StaticLayout targetLayout = new StaticLayout(
                builder,
                0,
                builder.length(),
                paint,
                viewWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                spacingAdd,
                true);

        return targetLayout;
    }

    /**
     * 行间距默认为 1
     *
     * @see #ellipsizeWithLeadingExpand(int, int, CharSequence, int, StaticLayout, OnSpanClickListener)
     */
    public static StaticLayout ellipsizeWithLeadingExpandDefault(
            int viewWidth,
            int maxLines,
            @NonNull CharSequence expandTitles,
            @NonNull StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        return ellipsizeWithLeadingExpand(
                viewWidth,
                maxLines,
                expandTitles,
                1,
                staticLayout,
                spanClickListener);
    }

    /**
     * 对传入的 StaticLayout 进行尾部拼接展开 Span，当超过 maxLines 时生成默认的 ellipsize 文本拼接展开 Span，
     * 返回新创建的 StaticLayout
     *
     * @param viewWidth        StaticLayout 展示宽度，例如 TextView 展示宽度
     * @param maxLines         最大展示行数
     * @param lineSpacingDp    原始 StaticLayout 的行间距，dp
     * @param staticLayout     原始 StaticLayout 对象
     * @param spanClickListener 展开 Span 点击回调
     */
    public static StaticLayout truncateToLinesWithExpand(
            int viewWidth,
            int maxLines,
            int lineSpacingDp,
            StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        // Empty or null text has nothing to cut, so the source layout is returned as is.
        CharSequence text = staticLayout.getText();

        if (TextUtils.isEmpty(text)) {
            return staticLayout;
        }

        TextPaint paint = staticLayout.getPaint();
        int spacingAdd = ResourceUtils.dpToPx(lineSpacingDp);

        StaticLayout workingStaticLayout = staticLayout;
        // Line breaks depend on width, so the text is laid out again at viewWidth before its lines
        // are counted. When the widths match, the source layout is reused.
        if (viewWidth != workingStaticLayout.getWidth()) {
            workingStaticLayout = new StaticLayout(
                    text,
                    paint,
                    viewWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0F,
                    spacingAdd,
                    true);
        }

        // A negative maxLines means no limit, and text that already fits is returned with no
        // suffix. For example, 3 lines with maxLines 3 are left alone, unlike the ellipsize
        // variants, which trim at exactly maxLines.
        if (maxLines < 0 || workingStaticLayout.getLineCount() <= maxLines) {
            return workingStaticLayout;
        }

        // Reserves only the width of the ellipsis and EXPAND_TEXT, since no titles are appended
        // here.
        CharSequence sequenceToSetSpan = truncateLayoutWithEllipsize(maxLines, workingStaticLayout, paint, ELLIPSIS_EXPAND);

        SpannableStringBuilder builder = new SpannableStringBuilder(sequenceToSetSpan)
                .append(ELLIPSIS_EXPAND);

        int builderLength = builder.length();
        // The span covers the last two characters, EXPAND_TEXT.
        builder.setSpan(new ExpandSpan(spanClickListener), builderLength - 2, builderLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StaticLayout targetLayout = new StaticLayout(
                builder,
                0,
                builderLength,
                paint,
                viewWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                spacingAdd,
                true);

        return targetLayout;
    }

    /**
     * 行间距默认为 1
     *
     * @see #truncateToLinesWithExpand(int, int, int, StaticLayout, OnSpanClickListener)
     */
    public static StaticLayout truncateToLinesWithExpandDefault(
            int viewWidth,
            int maxLines,
            StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        return truncateToLinesWithExpand(viewWidth, maxLines, 1, staticLayout, spanClickListener);
    }

    /**
     * 对传入的 StaticLayout 进行尾部拼接点点点，当超过 maxLines 时生成默认的 ellipsize 文本拼接点点点，
     * 返回新创建的 StaticLayout
     *
     * @param viewWidth        StaticLayout 展示宽度，例如 TextView 展示宽度
     * @param maxLines         最大展示行数
     * @param lineSpacingDp    原始 StaticLayout 的行间距，dp
     * @param staticLayout     原始 StaticLayout 对象
     * @param spanClickListener 点击回调（此方法中未使用）
     */
    public static StaticLayout truncateToLines(
            int viewWidth,
            int maxLines,
            int lineSpacingDp,
            StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        CharSequence text = staticLayout.getText();

        // Returns empty or null text unchanged, as the other truncate methods do.
        if (TextUtils.isEmpty(text)) {
            return staticLayout;
        }

        TextPaint paint = staticLayout.getPaint();
        int spacingAdd = ResourceUtils.dpToPx(lineSpacingDp);

        StaticLayout workingStaticLayout = staticLayout;
        if (viewWidth != workingStaticLayout.getWidth()) {
            workingStaticLayout = new StaticLayout(
                    text,
                    paint,
                    viewWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0F,
                    spacingAdd,
                    true);
        }

        if (maxLines < 0 || workingStaticLayout.getLineCount() <= maxLines) {
            return workingStaticLayout;
        }

        // Reserves just the width of the ellipsis.
        CharSequence sequenceToSetSpan = truncateLayoutWithEllipsize(maxLines, workingStaticLayout, paint, ELLIPSIS);

        // Appends a plain ellipsis with no span attached.
        SpannableStringBuilder builder = new SpannableStringBuilder(sequenceToSetSpan)
                .append(ELLIPSIS);

        int builderLength = builder.length();

        StaticLayout targetLayout = new StaticLayout(
                builder,
                0,
                builderLength,
                paint,
                viewWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                spacingAdd,
                true);

        return targetLayout;
    }

    /**
     * 行间距默认为 1
     *
     * @see #truncateToLines(int, int, int, StaticLayout, OnSpanClickListener)
     */
    public static StaticLayout truncateToLinesDefault(
            int viewWidth,
            int maxLines,
            StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        return truncateToLines(viewWidth, maxLines, 1, staticLayout, spanClickListener);
    }

    /**
     * 对传入的 StaticLayout 进行尾部拼接可点击的点点点 Span，当超过 maxLines 时生成默认的 ellipsize 文本拼接该 Span，
     * 返回新创建的 StaticLayout
     *
     * @param viewWidth        StaticLayout 展示宽度，例如 TextView 展示宽度
     * @param maxLines         最大展示行数
     * @param lineSpacingDp    原始 StaticLayout 的行间距，dp
     * @param staticLayout     原始 StaticLayout 对象
     * @param spanClickListener 点点点 Span 点击回调
     */
    public static StaticLayout truncateToLinesWithSpan(
            int viewWidth,
            int maxLines,
            int lineSpacingDp,
            StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        CharSequence text = staticLayout.getText();

        if (TextUtils.isEmpty(text)) {
            return staticLayout;
        }

        TextPaint paint = staticLayout.getPaint();
        int spacingAdd = ResourceUtils.dpToPx(lineSpacingDp);

        StaticLayout workingStaticLayout = staticLayout;
        if (viewWidth != workingStaticLayout.getWidth()) {
            workingStaticLayout = new StaticLayout(
                    text,
                    paint,
                    viewWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0F,
                    spacingAdd,
                    true);
        }

        // Applies the same no-limit and already-fits exits as truncateToLinesWithExpand.
        if (maxLines < 0 || workingStaticLayout.getLineCount() <= maxLines) {
            return workingStaticLayout;
        }

        // Reserves the ellipsis width, because the ellipsis alone forms the suffix.
        CharSequence sequenceToSetSpan = truncateLayoutWithEllipsize(maxLines, workingStaticLayout, paint, ELLIPSIS);

        SpannableStringBuilder builder = new SpannableStringBuilder(sequenceToSetSpan)
                .append(ELLIPSIS);

        int builderLength = builder.length();
        // All four characters of ELLIPSIS form the click target here.
        builder.setSpan(new ExpandSpan(spanClickListener), builderLength - 4, builderLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StaticLayout targetLayout = new StaticLayout(
                builder,
                0,
                builderLength,
                paint,
                viewWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                spacingAdd,
                true);

        return targetLayout;
    }

    /**
     * 行间距默认为 1
     *
     * @see #truncateToLinesWithSpan(int, int, int, StaticLayout, OnSpanClickListener)
     */
    public static StaticLayout truncateToLinesWithSpanDefault(
            int viewWidth,
            int maxLines,
            StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        return truncateToLinesWithSpan(viewWidth, maxLines, 1, staticLayout, spanClickListener);
    }

    /**
     * 对传入的 StaticLayout 进行 ellipsize，前端拼接文本，尾部拼接可点击的点点点 Span，返回新创建的 StaticLayout
     *
     * @param viewWidth        StaticLayout 展示宽度，例如 TextView 展示宽度
     * @param maxLines         文本行
     * @param expandTitles     拼接在前端的文本
     * @param lineSpacingDp    原始 StaticLayout 的行间距，dp
     * @param staticLayout     原始 StaticLayout 对象
     * @param spanClickListener 点点点 Span 点击回调
     */
    public static StaticLayout ellipsizeWithPrefixExpand(
            int viewWidth,
            int maxLines,
            @NonNull CharSequence expandTitles,
            int lineSpacingDp,
            @NonNull StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        CharSequence text = staticLayout.getText();
        TextPaint paint = staticLayout.getPaint();
        int spacingAdd = ResourceUtils.dpToPx(lineSpacingDp);

        // Only the ellipsis width plus 3dp is set aside, since no EXPAND_TEXT follows in this
        // variant.
        float defaultEllipseAndExpandSpace = paint.measureText(ELLIPSIS)
                + ResourceUtils.dpToPx(3.0F);

        CharSequence ellipsizeExpand = TextUtils.ellipsize(expandTitles,
                paint,
                viewWidth - defaultEllipseAndExpandSpace,
                TextUtils.TruncateAt.END);

        // The reserved width counts the titles plus the ellipsis.
        int expandStringWidth = (int) (paint.measureText(ellipsizeExpand, 0, ellipsizeExpand.length())
                + paint.measureText(ELLIPSIS));

        // 当 ellipsize 后的文本加上点点点的宽度超过所能展示的最大宽度时，限制为所能展示的最大宽度
        if (expandStringWidth > viewWidth) {
            expandStringWidth = viewWidth;
        }

        CharSequence sequenceToSetSpan = staticLayout.getText();

        // Trims at maxLines lines or more, as the other ellipsize variants do.
        if (staticLayout.getLineCount() >= maxLines) {

            int lineIndex = maxLines - 1;
            CharSequence lastLine = text.subSequence(
                    staticLayout.getLineStart(lineIndex),
                    staticLayout.getLineEnd(lineIndex));

            int targetEnd = staticLayout.getLineEnd(lineIndex);

            int start = staticLayout.getLineStart(lineIndex);

            int lineOriginalWidth = staticLayout.getWidth();

            while (Layout.getDesiredWidth(lastLine, paint) + expandStringWidth > lineOriginalWidth) {

                targetEnd--;

                if (targetEnd > start) {
                    lastLine = text.subSequence(start, targetEnd);
                } else {
                    break;
                }
            }

            sequenceToSetSpan = text.subSequence(0, targetEnd);

            sequenceToSetSpan = trimTrailingNewline(sequenceToSetSpan);
        }

        // Titles go first, then the kept text, then the ellipsis. The prefix shifts the text along
        // the first line, so line breaks in the new layout can differ from the source.
        SpannableStringBuilder builder = new SpannableStringBuilder(ellipsizeExpand)
                .append(sequenceToSetSpan).append(ELLIPSIS);

        int length = builder.length();

        // The four ellipsis characters at the end form the clickable range.
        builder.setSpan(new ExpandSpan(spanClickListener), length - 4, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StaticLayout targetLayout = new StaticLayout(
                builder,
                0,
                length,
                paint,
                viewWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                spacingAdd,
                true);

        return targetLayout;
    }

    /**
     * 行间距默认为 1
     *
     * @see #ellipsizeWithPrefixExpand(int, int, CharSequence, int, StaticLayout, OnSpanClickListener)
     */
    public static StaticLayout ellipsizeWithPrefixExpandDefault(
            int viewWidth,
            int maxLines,
            @NonNull CharSequence expandTitles,
            @NonNull StaticLayout staticLayout,
            OnSpanClickListener spanClickListener) {

        return ellipsizeWithPrefixExpand(viewWidth, maxLines, expandTitles, 1, staticLayout, spanClickListener);
    }

    /**
     * 处理 ExpandSpan 的触摸事件，返回是否消费了该事件
     *
     * @param view  承载文本的 View
     * @param event View 元素的手指触摸事件
     */
    public static boolean handleSpanTouch(
            View view,
            Spannable spannable,
            MotionEvent event) {

        // Set only for ACTION_MOVE, where a second lookup is compared with the first.
        ExpandSpan targetSpan = null;

        boolean hasTarget = false;

        // The lookup runs once per event before the action is examined, so every branch knows
        // whether the finger is over an ExpandSpan.
        ExpandSpan nowTargetSpan = findSpanAt(view, spannable, event);

        switch (event.getAction()) {
            // A release over a span fires its click and then clears the press highlight.
            case MotionEvent.ACTION_UP:
                if (nowTargetSpan != null) {
                    hasTarget = true;
                    nowTargetSpan.onClick(view);
                    Selection.removeSelection(spannable);
                }
                break;
            // A press over a span selects its range as a visual highlight. A press elsewhere
            // clears any earlier highlight.
            case MotionEvent.ACTION_DOWN:
                if (nowTargetSpan != null) {
                    hasTarget = true;
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(nowTargetSpan),
                            spannable.getSpanEnd(nowTargetSpan));
                } else {
                    Selection.removeSelection(spannable);
                }
                break;
            // A move is reported as handled only when the first lookup found a span and the second
            // lookup differs from it. In that case the highlight is cleared.
            case MotionEvent.ACTION_MOVE:
                targetSpan = findSpanAt(view, spannable, event);
                if (nowTargetSpan != null && targetSpan != nowTargetSpan) {
                    hasTarget = true;
                    Selection.removeSelection(spannable);
                }
                break;
            // Other actions, such as cancel, clear the highlight when over a span but are never
            // reported as handled.
            default:
                if (nowTargetSpan != null) {
                    Selection.removeSelection(spannable);
                }
                break;
        }

        // True tells the caller that an ExpandSpan consumed the event.
        return hasTarget;
    }

    public static CharSequence trimTrailingNewline(CharSequence charSequence) {
        // Null and empty input both come back as an empty string, never null.
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        int lastCharIndex = charSequence.length() - 1;
        if (lastCharIndex < 0) {
            return charSequence;
        }
        // Only one newline is removed. For example, "ab\n\n" becomes "ab\n", and any other final
        // character is kept.
        String lastChar = charSequence.charAt(lastCharIndex) + "";
        CharSequence result = charSequence;
        if (TextUtils.equals("\n", lastChar)) {
            result = charSequence.subSequence(0, lastCharIndex);
        }
        return result;
    }

    /**
     * Shared by the three truncate methods. It trims the line at index maxLines - 1 until that
     * line plus the width of the given suffix fits the layout width, then returns the text up to
     * that point without a trailing newline. The caller appends the suffix itself.
     */
    private static CharSequence truncateLayoutWithEllipsize(int maxLines, StaticLayout workingStaticLayout, TextPaint paint, String ellipsize) {
        CharSequence text = workingStaticLayout.getText();
        CharSequence sequenceToSetSpan;
        int lineIndex = maxLines - 1;
        CharSequence lastLine = text.subSequence(workingStaticLayout.getLineStart(lineIndex), workingStaticLayout.getLineEnd(lineIndex));
        int targetEnd = workingStaticLayout.getLineEnd(lineIndex);
        int start = workingStaticLayout.getLineStart(lineIndex);
        // The width is truncated to an int, so up to one pixel less than the exact suffix width is
        // reserved.
        int ellipsizeAndExpandSpace = (int) paint.measureText(ellipsize);
        int lineOriginalWidth = workingStaticLayout.getWidth();
        // Example: with width 300, a 30 px suffix and a 290 px last line, characters are dropped
        // until the line measures at most 270 px, or until it would be empty.
        while (Layout.getDesiredWidth(lastLine, paint) + ellipsizeAndExpandSpace > lineOriginalWidth) {
            targetEnd--;
            if (targetEnd > start) {
                lastLine = text.subSequence(start, targetEnd);
            } else {
                break;
            }
        }
        sequenceToSetSpan = text.subSequence(0, targetEnd);
        sequenceToSetSpan = trimTrailingNewline(sequenceToSetSpan);
        return sequenceToSetSpan;
    }

    /**
     * Clickable range that draws in the color field instead of the default link style and forwards
     * clicks to the listener.
     */
    public static class ExpandSpan extends ClickableSpan {

        public final OnSpanClickListener listener;
        /**
         * Public and mutable. updateDrawState reads it on every draw, so a new value shows the
         * next time the text is drawn.
         */
        public int color = ResourceUtils.getColor(R.color.color_BEBEBE);

        public ExpandSpan(OnSpanClickListener listener) {
            this.listener = listener;
        }

        @Override
        @MATInstrumented
        public void onClick(View v) {
            // The click is reported to AutoTrackerHelper before the listener runs, even when the
            // listener is null.
            AutoTrackerHelper.trackViewOnClick(v);
            if (null != listener) {
                listener.onClick(v);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass applies the link color and an underline. Both are then overridden, so
            // the span looks like plain colored text.
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
