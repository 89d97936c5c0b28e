/*
 * Shows two input textures side by side: texture 0 fills the left third and texture 1 fills the
 * remaining two thirds.
 */
package gpu.filter;

import gpu.base.MultiInputFilter;

/** 双分屏过滤器 */
public class DualSplitFilter extends MultiInputFilter {

    public DualSplitFilter() {
        // Two input slots, read by the shader as inputImageTexture0 and inputImageTexture1.
        super(2);
    }

    @Override
    public String getFragmentShader() {

        // step gives 0 below x = 1/3 and 1 from there on, so mix picks one texture; x = 0.2
        // samples texture 0 at 0.6, and x = 0.5 samples texture 1 at (0.5 - 1/3) * 1.5 = 0.25.
        String shader = "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main(){\n" +
                "    vec2 texOne = textureCoordinate;\n" +
                "   vec4 color1 = texture2D(inputImageTexture0, vec2(texOne.x * 3.0, texOne.y));\n" +
                "   vec4 color2 = texture2D(inputImageTexture1, vec2((texOne.x - 1.0 / 3.0) * 3.0 / 2.0, texOne.y));\n" +
                "   vec4 color3 = mix(color1, color2, step(1.0 / 3.0, texOne.x));\n" +
                "   gl_FragColor = color3;\n" +
                "}\n";
        return shader;
    }
}
