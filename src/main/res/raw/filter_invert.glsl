#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float uIntensity;
uniform float uTime;
// Negative.
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    gl_FragColor = vec4(mix(c.rgb, 1.0 - c.rgb, uIntensity), c.a);
}
