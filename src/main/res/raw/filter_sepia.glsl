// Sepia tone.
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec3 s = vec3(dot(c.rgb, vec3(0.393, 0.769, 0.189)),
                  dot(c.rgb, vec3(0.349, 0.686, 0.168)),
                  dot(c.rgb, vec3(0.272, 0.534, 0.131)));
    gl_FragColor = vec4(mix(c.rgb, min(s, 1.0), uIntensity), c.a);
}
