// Negative.
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    gl_FragColor = vec4(mix(c.rgb, 1.0 - c.rgb, uIntensity), c.a);
}
