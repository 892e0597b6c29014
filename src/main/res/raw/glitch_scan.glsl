// Dark scan lines and a bright band rolling down.
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    float line = 0.5 + 0.5 * sin(vTexCoord.y * 900.0);
    float band = step(0.95, fract(vTexCoord.y * 2.0 + uTime * 0.4));
    vec3 col = c.rgb * (1.0 - 0.6 * uIntensity * line) + band * 0.35 * uIntensity;
    gl_FragColor = vec4(col, c.a);
}
