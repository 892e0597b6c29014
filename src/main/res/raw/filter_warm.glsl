// Warm tint: more red, less blue.
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec3 w = clamp(c.rgb * vec3(1.25, 1.05, 0.75), 0.0, 1.0);
    gl_FragColor = vec4(mix(c.rgb, w, uIntensity), c.a);
}
