/*
 * Splits a CSS font shorthand into style, variant, weight, size, line-height and family. parseFont
 * finds the size token with one regex and takes everything after it as the family. It then sorts
 * each word before the size into style, variant or weight. FontInfo fills every key the map lacks
 * with a default, and an unknown prefix word empties the map, so the result falls back to all
 * defaults.
 */
package app.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FontParser {

    /**
     * Each field starts at its default and is replaced only when the map holds that key.
     */
    public static final class FontInfo {
        public String variant = "normal";
        public String weight = "400";
        public String style = "normal";
        public String size = "10px";
        public String lineHeight = "normal";
        public String family = "sans-serif";

        public FontInfo(Map<String, String> args) {
            if (args.containsKey("font-variant")) this.variant = args.get("font-variant");
            if (args.containsKey("font-weight")) this.weight = args.get("font-weight");
            if (args.containsKey("font-style")) this.style = args.get("font-style");
            if (args.containsKey("font-size")) this.size = args.get("font-size");
            if (args.containsKey("line-height")) this.lineHeight = args.get("line-height");
            if (args.containsKey("font-family")) this.family = args.get("font-family");
        }
    }

    public static FontInfo parseFont(String _v) {
        String v = _v.trim();
        Map<String, String> argument_map = new HashMap<>();

        // The six system-font keywords are swapped for a fixed shorthand before parsing.
        switch (v) {
            case "caption":
            case "icon":
            case "menu":
            case "message-box":
            case "small-caption":
            case "status-bar":
                v = "400 10px sans-serif";  //默认设置
                break;
            default:
                break;
        }

        //normal|italic|oblique <deg>?
        final String[] var2_values = {"normal", "italic", "oblique"};

        //(100, 200, 300, 400, 500, 600, 700, 800, 900)
        final String[] var3_values = {"normal", "bold", "lighter", "bolder"};

        //先normal,default少的排在前面
        final String[] var4_values = {"normal", "small-caps"};

        //+?((\\d+(\\.\\d+)?)|((\\d+)?\\.\\d+))(px|em|px|%|ex|pt|cm|mm|in|pc|vw|vh|vmin|vmax|ch|rem|pc)?
        final String var5_value = "\\+?((\\d+(\\.\\d+)?)|((\\d+)?\\.\\d+))";
        // Appended to the number only in the first size alternative and in the line-height. A bare
        // size number must therefore carry a unit unless it is "0" or a size keyword.
        final String var5_value_units = "(px|em|px|%|ex|pt|cm|mm|in|pc|vw|vh|vmin|vmax|ch|rem|pc)";

        final String[] var6_values = {"0",
                "xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large", "larger", "smaller",
        };

        // The size must sit between whitespace, with an optional "/line-height" that is a number
        // with an optional unit or "normal". Because a space must follow the size, a family is
        // required: "12px" alone does not match and leaves all defaults.
        Pattern pattern = Pattern.compile(
                String.format("\\s((%s%s)|(%s))(\\s*/\\s*((%s(%s)?)|(normal)))?\\s",
                        var5_value, var5_value_units,
                        String.join("|", var6_values),// 为: 0|xx-small|x-small|small|medium|large|x-large|xx-large|larger|smaller
                        var5_value, var5_value_units
                )
        );
        System.out.println("font=" + v + "\n\n");
        // The leading space lets a size at the very start match the opening \s.
        Matcher m = pattern.matcher(" " + v);
        if (m.find()) {
            System.out.println("start(): " + m.start());
            System.out.println("end(): " + m.end());
            System.out.println("group(): " + m.group(0) + "\n\n");

            String var5 = m.group(0);//var5_value有这个属性

            if (var5 == null || TextUtils.isEmpty(var5)) return new FontInfo(argument_map);

            // For " italic bold 12px/1.5 Arial" the match is " 12px/1.5 ", and the rest after it,
            // "Arial", becomes the family.
            argument_map.put("font-family", (" " + v).substring(m.end())); //保存字体名称

            argument_map.put("font-size", var5.trim()); //保存默认 字体大小
            // Splitting " 12px/1.5 " yields size "12px" and line-height "1.5"; without a slash the
            // trimmed match stays the size.
            String[] var5s = var5.split("/");
            if (var5s.length > 1) {
                argument_map.put("font-size", var5s[0].trim()); //保存字体大小
                argument_map.put("line-height", var5s[1].trim()); //保存/设置 行间距
            }
            if (m.start() > 0) { //表示有可选设置
                String var2_var3_val = " " + v;
                // In the example above, the text before m.start() is " italic bold", giving the
                // words "italic" and "bold".
                String[] var2_vars = var2_var3_val.substring(0, m.start()).trim().split(" ");
                //[err]font: "normal normal" -> 实际分配为"normal" "normal"
                if (!(new HashSet<>(Arrays.asList(var2_vars)).size() == 1 && var2_vars[0].equals("normal"))) {
                    for (int i = 0; i < var2_vars.length; i++) {
                        String var_val = var2_vars[i].trim();
                        System.out.println("---word:" + var_val);

                        //确定可能是前面 normal的属性后，直接忽略此属性
                        if (var_val.equals("normal")) continue;

                        if (Arrays.asList(var2_values).contains(var_val)) {  //font-style
                            String res = var_val;


                            // "oblique 10deg" keeps the angle with the style and skips the next
                            // word; an angle without "deg" is left for the next pass.
                            if (var_val.equals("oblique") && i + 1 < var2_vars.length) { //oblique <deg>

                                String v3 = var2_vars[i + 1].trim();
                                if (v3.endsWith("deg")) {
                                    res += (" " + v3);
                                    i += 1;
                                }
                            }

                            argument_map.put("font-style", res);

                        } else if (Arrays.asList(var4_values).contains(var_val)) {//font-variant
                            argument_map.put("font-variant", var_val);
                        } else if (Arrays.asList(var3_values).contains(var_val)) {//font-weight
                            argument_map.put("font-weight", var_val);
                        } else {
                            //number   400 | 500
                            pattern = Pattern.compile("^" + var5_value + "$");
                            // The anchored number pattern takes bare numbers such as "700", "+450"
                            // or "350.5" as the weight.
                            Matcher lastWord = pattern.matcher(var_val);
                            if (lastWord.find()) {
                                argument_map.put("font-weight", var_val);
                            } else {
                                // Clearing also drops the family and size already stored, and the
                                // loop stops at the first bad word.
                                argument_map.clear();
                                System.err.println("这个配置单词不对:" + var_val + ",被视为不合法的font语句");
                                break;
                            }
                        }
                    }
                }
            }
        }
        System.out.println(String.format("font parse:\n%s\n↓\n%s", " " + v, argument_map.toString()));
        return new FontInfo(argument_map);
    }


}
