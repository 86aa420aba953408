/*
 * Turns a double price into styled text through SpanTextBuilder: a "¥ " sign, the integer part cut
 * toward zero, and the fraction, each appended as its own span with a color resource and a font
 * size. isWholeNumber and countDecimalPlaces decide how many decimals appear. The digits come from
 * TimeFormatter's round-down DecimalFormat helpers, so prices are truncated and never rounded up.
 * The span methods return the builder so the caller can append more, the format methods return
 * plain StringBuilder text, and parsePriceSpan takes a signed amount string instead of a number.
 */
package app.util;

import com.quanevan.qingshuomentor.R;

/**
 * 价格格式化工具。
 *
 * 规则说明：
 * <ul>
 *     <li>整数价格（如 18.0）：只显示整数部分</li>
 *     <li>一位小数（如 18.5）：整数与小数点及小数位分段设置字号</li>
 *     <li>两位小数（如 18.55）：整数与小数点及小数位分段设置字号</li>
 * </ul>
 */
public class PriceFormatter {

    /**
     * 构建三段式样式价格（¥ 号小号 + 整数大号 + 小数小号）
     *
     * @param price 价格数值
     * @return SpanBuilder 用于拼接到其他内容中
     */
    public static SpanTextBuilder.SpanBuilder buildPriceSpan(double price) {
        // Whole prices show only the integer, so 18.0 gives "¥ 18". One decimal gives 18.5 as "18"
        // plus ".5". Two or more give 18.75 as "18" plus ".75", and 18.125 as "18" plus ".12" with
        // the third digit dropped.
        SpanTextBuilder.SpanBuilder spanBuilder = SpanTextBuilder.from();

        // ¥符号：小号字体
        spanBuilder.append("¥ ").setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(13, true);

        // 价格数值分为三段：¥ + 整数 + 小数
        if (isWholeNumber(price)) {
            // 整数：大字
            spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        } else if (countDecimalPlaces(price) == 1) {
            // 一位小数：整数大字，小数小字
            spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
            // The fraction is cut from the formatted string at its dot, so the integer span and
            // this span read as one number: "18.5" contributes ".5".
            String formattedOneDecimal = TimeFormatter.formatOneDecimalDown(price);
            spanBuilder.append(formattedOneDecimal.substring(formattedOneDecimal.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b)
                    .setFontSize(13, true);
        } else {
            // 两位小数：整数大字，小数小字
            spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
            // Pattern 0.00 with DOWN keeps exactly two digits: 18.125 becomes "18.12", giving the
            // span ".12".
            String formattedTwoDecimal = TimeFormatter.formatTwoDecimalsDown(price);
            spanBuilder.append(formattedTwoDecimal.substring(formattedTwoDecimal.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b)
                    .setFontSize(13, true);
        }

        spanBuilder.build();
        return spanBuilder;
    }

    /**
     * 构建价格样式（固定两位小数：¥ 小号 + 整数大号 + 小数小号）
     *
     * @param price 价格数值
     * @return SpanBuilder 用于拼接到其他内容中
     */
    public static SpanTextBuilder.SpanBuilder buildPriceSmall(double price) {
        // Unlike buildPriceSpan there is no whole-number case, and the fraction always has two
        // digits, so 18.0 shows as "¥ 18.00" and 18.5 as "¥ 18.50".
        SpanTextBuilder.SpanBuilder spanBuilder = SpanTextBuilder.from();

        // ¥符号：小号字体
        spanBuilder.append("¥ ").setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(13, true);

        spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        String formattedTwoDecimal = TimeFormatter.formatTwoDecimalsDown(price);
        spanBuilder.append(formattedTwoDecimal.substring(formattedTwoDecimal.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b)
                .setFontSize(13, true);

        spanBuilder.build();
        return spanBuilder;
    }

    /**
     * 格式化价格显示字符串（仅返回字符串）
     *
     * @param price 价格数值
     * @return 格式化后的价格字符串（如 "18" / "18.5"）
     */
    public static StringBuilder formatPriceText(double price) {
        StringBuilder priceText = new StringBuilder();
        // Whole prices give the truncated integer; both other branches truncate to one decimal, so
        // 18.5 gives "18.5" and 18.75 gives "18.7".
        if (isWholeNumber(price)) {
            // 整数：格式化原价格
            priceText.append(TimeFormatter.formatIntegerDown(price));
        } else if (countDecimalPlaces(price) == 1) {
            // 一位小数：格式化原价格
            priceText.append(TimeFormatter.formatOneDecimalDown(price));
        } else {
            // 两位小数：格式化原价格
            priceText.append(TimeFormatter.formatOneDecimalDown(price));
        }
        return priceText;
    }

    /**
     * 计算小数位数
     */
    public static int countDecimalPlaces(double price) {
        // Counts the characters after the dot in Double.toString: "18.5" has length 4 and its dot
        // at index 2, giving 1; "18.0" also gives 1, which is why callers test isWholeNumber
        // first.
        return String.valueOf(price).length() - String.valueOf(price).indexOf(".") - 1;
    }

    /**
     * 是否为整数（浮点取整比较）
     */
    public static boolean isWholeNumber(double value) {
        // Only the gap above the floor is tested: 18.0 gives 0 and counts as whole, while
        // 17.9999999999 gives nearly 1 and counts as fractional.
        return value - Math.floor(value) < 1e-10;
    }

    /**
     * 构建三段式价格样式（¥ 小号 + 大号整数 + 大号小数）
     *
     * @param price 价格数值
     * @return SpanBuilder 用于拼接到其他内容中
     */
    public static SpanTextBuilder.SpanBuilder buildPriceBold(double price) {
        // Uses the same case split as buildPriceSpan, but the integer and the fraction are both
        // size 18, so the number reads at one size after the size-13 sign.
        SpanTextBuilder.SpanBuilder spanBuilder = SpanTextBuilder.from();

        // ¥符号：小号字体
        spanBuilder.append("¥ ").setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(13, true);

        // 价格数值：全部大号字体
        if (isWholeNumber(price)) {
            // 整数：大字
            spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        } else if (countDecimalPlaces(price) == 1) {
            // 一位小数：整数大字，小数大字
            spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
            String formattedOneDecimal = TimeFormatter.formatOneDecimalDown(price);
            spanBuilder.append(formattedOneDecimal.substring(formattedOneDecimal.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b)
                    .setFontSize(18, true);
        } else {
            // 两位小数：整数大字，小数大字
            spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
            String formattedTwoDecimal = TimeFormatter.formatTwoDecimalsDown(price);
            spanBuilder.append(formattedTwoDecimal.substring(formattedTwoDecimal.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b)
                    .setFontSize(18, true);
        }

        spanBuilder.build();
        return spanBuilder;
    }

    /**
     * 格式化价格显示（带小数点和小数位数）
     *
     * @param price 价格数值
     * @return 格式化后的价格字符串（如 "18" / "18.5" / "18.55"）
     */
    public static StringBuilder formatPriceWithCents(double price) {
        StringBuilder priceText = new StringBuilder();
        // Builds the integer and the fraction separately as in buildPriceSpan, but as plain text:
        // 18.0 gives "18", 18.5 gives "18.5" and 18.125 gives "18.12".
        if (isWholeNumber(price)) {
            // 整数：格式化原价格
            priceText.append(TimeFormatter.formatIntegerDown(price));
        } else if (countDecimalPlaces(price) == 1) {
            // 一位小数：保持原样
            priceText.append(TimeFormatter.formatIntegerDown(price));
            String formattedOneDecimal = TimeFormatter.formatOneDecimalDown(price);
            priceText.append(formattedOneDecimal.substring(formattedOneDecimal.indexOf(".")));
        } else {
            // 两位小数：保持原样
            priceText.append(TimeFormatter.formatIntegerDown(price));
            String formattedTwoDecimal = TimeFormatter.formatTwoDecimalsDown(price);
            priceText.append(formattedTwoDecimal.substring(formattedTwoDecimal.indexOf(".")));
        }
        return priceText;
    }

    /**
     * 构建深灰色价格样式，统一为 ¥ 小号 + 整数大号 + 小数小号
     *
     * @param price 价格数值
     * @return SpanBuilder 用于拼接到其他内容中
     */
    public static SpanTextBuilder.SpanBuilder buildPriceGray(double price) {
        // Same layout as buildPriceSmall in the 282828 color resource, always with two decimals,
        // so 7.0 renders as "¥ 7.00".
        SpanTextBuilder.SpanBuilder spanBuilder = SpanTextBuilder.from();

        // ¥符号：小号字体
        spanBuilder.append("¥ ").setForegroundColor(R.color.color_v2_282828).setFontSize(13, true);

        // 价格数值：分别设置大小字号，与 buildPriceSpan 保持一致
        spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_282828).setFontSize(18, true);

        String formattedTwoDecimal = TimeFormatter.formatTwoDecimalsDown(price);

        spanBuilder.append(formattedTwoDecimal.substring(formattedTwoDecimal.indexOf("."))).setForegroundColor(R.color.color_v2_282828)
                .setFontSize(13, true);

        spanBuilder.build();
        return spanBuilder;
    }

    /**
     * 构建大号价格样式（¥ 与整数大号，小数中号）
     *
     * @param price 价格数值
     * @return SpanBuilder 用于拼接到其他内容中
     */
    public static SpanTextBuilder.SpanBuilder buildPriceLarge(double price) {
        // The sign and the integer use size 22 and the fraction size 15; whole prices drop the
        // fraction, as in buildPriceSpan.
        SpanTextBuilder.SpanBuilder spanBuilder = SpanTextBuilder.from();

        // ¥符号：大号字体
        spanBuilder.append("¥ ").setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(22, true);

        if (isWholeNumber(price)) {
            // 整数：大字
            spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(22, true);
        } else if (countDecimalPlaces(price) == 1) {
            // 一位小数：整数大字，小数小字
            spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(22, true);
            String formattedOneDecimal = TimeFormatter.formatOneDecimalDown(price);
            spanBuilder.append(formattedOneDecimal.substring(formattedOneDecimal.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b)
                    .setFontSize(15, true);
        } else {
            // 两位小数：整数大字，小数小字
            spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(22, true);
            String formattedTwoDecimal = TimeFormatter.formatTwoDecimalsDown(price);
            spanBuilder.append(formattedTwoDecimal.substring(formattedTwoDecimal.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b)
                    .setFontSize(15, true);
        }

        spanBuilder.build();
        return spanBuilder;
    }

    /**
     * 构建带标签的价格样式（标签 + ¥ 小号 + 整数大号 + 小数小号）
     *
     * @param label 标签文本
     * @param price 价格数值
     * @return SpanBuilder 用于拼接到其他内容中
     */
    public static SpanTextBuilder.SpanBuilder buildLabeledPrice(String label, double price) {
        // The label is appended as given, in size 14 with the A8ACBE color, directly before "¥ ",
        // so any spacing between them must be part of label; the price that follows always shows
        // two decimals.
        SpanTextBuilder.SpanBuilder spanBuilder = SpanTextBuilder.from();

        // 标签
        spanBuilder.append(label).setForegroundColor(R.color.color_v2_A8ACBE).setFontSize(14, true);

        // ¥符号：小号字体
        spanBuilder.append("¥ ").setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(13, true);

        spanBuilder.append(TimeFormatter.formatIntegerDown(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        String formattedTwoDecimal = TimeFormatter.formatTwoDecimalsDown(price);
        spanBuilder.append(formattedTwoDecimal.substring(formattedTwoDecimal.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b)
                .setFontSize(13, true);

        spanBuilder.build();
        return spanBuilder;
    }

    /**
     * 解析首字符为符号的金额字符串，生成带 +/- 前缀的金额样式
     */
    public static SpanTextBuilder.SpanBuilder parsePriceSpan(String priceStr) {
        SpanTextBuilder.SpanBuilder spanBuilder = SpanTextBuilder.from();
        // The first character is taken as the sign and skipped, so "-12.5" parses as 12.5; an
        // empty string throws StringIndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        double price = Double.parseDouble(priceStr.substring(1));
        // The sign comes from searching the whole string for '-', so any text without one,
        // including "+3", gets "+"; "-12.5" yields "-", "12" and ".50".
        if (priceStr.contains("-")) {
            spanBuilder.append("-");
        } else {
            spanBuilder.append("+");
        }
        spanBuilder.append(TimeFormatter.formatIntegerDown(price));
        String formattedTwoDecimal = TimeFormatter.formatTwoDecimalsDown(price);
        // Only the fraction gets size 13; the sign and the integer keep the builder's default
        // styling.
        spanBuilder.append(formattedTwoDecimal.substring(formattedTwoDecimal.indexOf("."))).setFontSize(13, true);
        spanBuilder.build();
        return spanBuilder;
    }
}
