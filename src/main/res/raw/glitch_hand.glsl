float rand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}
// Hand touch: torn slices and split colours, as strong as the touch (none at rest).
void main() {
    float t = floor(uTime * 15.0);
    float slice = floor(vTexCoord.y * 24.0);
    vec2 uv = vec2(fract(vTexCoord.x + (rand(vec2(slice, t)) - 0.5) * 0.2 * uIntensity), vTexCoord.y);
    float s = 0.04 * uIntensity;
    gl_FragColor = vec4(texture2D(sTexture, uv + vec2(s, 0.0)).r,
                        texture2D(sTexture, uv).g,
                        texture2D(sTexture, uv - vec2(s, 0.0)).b, 1.0);
}
