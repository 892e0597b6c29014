#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float uIntensity;
uniform float uTime;
// Grey scale.
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    gl_FragColor = vec4(mix(c.rgb, vec3(g), uIntensity), c.a);
}
