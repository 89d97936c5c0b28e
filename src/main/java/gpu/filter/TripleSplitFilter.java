package gpu.filter;

import gpu.base.SingleInputFilter;

/** 等分三通道过滤器 */
public class TripleSplitFilter extends SingleInputFilter {
    /**
     * Samples three horizontal strips and packs each strip's red channel into one RGB output
     * pixel.
     */
    @Override
    public String getFragmentShader() {
        String shader = "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "   vec2 texOne = textureCoordinate;\n" +
                "   vec4 color2 = texture2D(inputImageTexture0, vec2(texOne.x/6.0 ,texOne.y));\n" +
                "   vec4 color3 = texture2D(inputImageTexture0, vec2(texOne.x/6.0 + 0.5 / 3.0,texOne.y));\n" +
                "   vec4 color4 = texture2D(inputImageTexture0, vec2(texOne.x/6.0 + 1.0/ 3.0 ,texOne.y));\n" +
                "   vec4 color5 = vec4(color2.r,color3.r,color4.r,1.0);\n" +
                "   gl_FragColor = color5;\n" +
                "}\n";
        return shader;
    }
}
