#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float uIntensity;
uniform float uTime;
// Rows bent by a running sine wave.
void main() {
    vec2 uv = vTexCoord;
    uv.x += sin(uv.y * 40.0 + uTime * 10.0) * 0.03 * uIntensity;
    gl_FragColor = texture2D(sTexture, uv);
}
