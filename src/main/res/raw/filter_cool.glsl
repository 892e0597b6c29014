// Cool tint: more blue, less red.
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec3 w = clamp(c.rgb * vec3(0.75, 1.0, 1.3), 0.0, 1.0);
    gl_FragColor = vec4(mix(c.rgb, w, uIntensity), c.a);
}
