#!/bin/bash
# Build step (Maven's generate-sources): unpacks the AARs that Maven copied to target/aar-*,
# puts their classes on the class paths, and makes R and the resource APK with Debian's aapt 1.
set -e
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r && mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=() pkgs=()
for a in aar-test/*.aar; do
  d=aar/$(basename "$a" .aar) out=classes
  [ -f "aar-main/$(basename "$a")" ] || out=test-classes
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $out 2>/dev/null; done
  [ $out = classes ] && [ -d "$d/res" ] || continue
  # aapt 1 reads none of the aapt2-era forms below: fix them in this unpacked copy
  find "$d/res" -maxdepth 1 -regex '.*-v[3-9][0-9]' -exec rm -r {} +
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' -e 's|<attr format="[^"]*" (name="android:)|<attr \1|g' \
    -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' {} +
  ids=$(grep -rhoE '@\+id/\w+' "$d/res" | sort -u | sed -E 's|@\+id/(\w+)|<item type="id" name="\1"/>|')
  mkdir -p "$d/res/values" && echo "<resources>$ids</resources>" > "$d/res/values/zz_ids.xml"
  res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=($(sed -nE 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml"))
done
main=$(cd ../src/main && pwd)
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F app-res.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=text.to.speech.text.voice\n' \
  "$PWD/app-res.apk" "$main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
