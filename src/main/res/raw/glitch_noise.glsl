float rand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}
// Flickering grain.
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    float n = rand(vTexCoord * 512.0 + fract(uTime * 13.0)) - 0.5;
    gl_FragColor = vec4(clamp(c.rgb + n * 0.8 * uIntensity, 0.0, 1.0), c.a);
}
