#!/bin/sh
# Called by Maven in generate-sources: unpacks the AARs' classes onto the class paths, makes R for
# the app and for each AAR with resources, the resources apk, and Robolectric's test_config.
set -e
cd target
rm -rf aar-x
mkdir -p aar-x generated-sources/r classes test-classes/com/android/tools
res= pkgs=
for f in aar/*.aar aar-test/*.aar; do
  d=aar-x/$(basename "$f" .aar)
  if [ -d "$d" ]; then continue; fi
  mkdir "$d" && (cd "$d" && jar xf "../../$f")
  case $f in aar/*) out=classes ;; *) out=test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd $out && jar xf "../$j"); fi
  done
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --extra-packages "${pkgs#:}" \
  -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.fennovia.lavender\n' \
  "$PWD/resources.ap_" "$(cd ../src/main && pwd)/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
