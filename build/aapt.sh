#!/usr/bin/env bash
# Compiles src/main/res with each unpacked AAR's res into R classes and the resource package that
# Robolectric loads, and puts each AAR's classes.jar on the class path (target/classes).
set -euo pipefail
out=${1:-$(pwd)/target}
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for aar in $out/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.renrozo.glitchvideoeffect.glitcheffectphotoeditor
PROPS
