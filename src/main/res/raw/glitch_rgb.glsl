// Red and blue channels pulled apart sideways, pulsing.
void main() {
    float shift = 0.03 * uIntensity * (0.6 + 0.4 * sin(uTime * 7.0));
    vec4 c = texture2D(sTexture, vTexCoord);
    float r = texture2D(sTexture, vTexCoord + vec2(shift, 0.0)).r;
    float b = texture2D(sTexture, vTexCoord - vec2(shift, 0.0)).b;
    gl_FragColor = vec4(r, c.g, b, c.a);
}
