// Grey scale.
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    gl_FragColor = vec4(mix(c.rgb, vec3(g), uIntensity), c.a);
}
