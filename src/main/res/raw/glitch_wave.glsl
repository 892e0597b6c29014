// Rows bent by a running sine wave.
void main() {
    vec2 uv = vTexCoord;
    uv.x += sin(uv.y * 40.0 + uTime * 10.0) * 0.03 * uIntensity;
    gl_FragColor = texture2D(sTexture, uv);
}
