float rand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}
// Random blocks shifted sideways, a new pattern eight times a second.
void main() {
    float t = floor(uTime * 8.0);
    vec2 block = floor(vTexCoord * vec2(6.0, 18.0));
    vec2 uv = vTexCoord;
    if (rand(block + t) < uIntensity * 0.5) {
        uv.x = fract(uv.x + (rand(vec2(t, block.y)) - 0.5) * 0.3);
    }
    gl_FragColor = texture2D(sTexture, uv);
}
