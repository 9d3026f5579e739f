#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. copies src/main/java, less the files listed in build/excluded.txt, to target/main-src (what is built);
#  2. unpacks each AAR (target/aar-files) to target/aar and puts its classes into target/classes;
#  3. runs aapt over src/main/res and every AAR's res: R classes and the resource package Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/main-src && mkdir -p $T/main-src $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
grep -v '^\s*#' build/excluded.txt | sed '/^\s*$/d' > $T/excluded.lst || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | grep -vxF -f ../../../$T/excluded.lst \
  | tar -cf - -T - | tar -xf - -C ../../../$T/main-src)

for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename $f .aar)
  [ -d $d ] || { mkdir -p $d && unzip -qo $f -d $d; }
done

# test-only AARs (androidx.test): classes to target/test-classes
for f in $T/aar-test-files/*.aar; do
  if [ ! -f $T/aar-files/$(basename $f) ]; then
    unzip -qo -p $f classes.jar > $T/test-aar.jar && unzip -qo $T/test-aar.jar -d $T/test-classes
  fi
done

res_args=()
pkgs=(com.qq.e app.main com.app.main com.app.main.tabs app.client.main.feature app.ui.resources)
for d in $T/aar/*/; do
  d=${d%/}
  if [ ! -f $d/.prepared ]; then
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
    for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    if [ -f $d/res/values/values.xml ]; then
      # aapt 10 reads neither <id name="x"/> nor a format on a redeclared android: attribute
      sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|(<attr name="android:[^"]*") format="[^"]*"|\1|g; s|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' $d/res/values/values.xml
    fi
    # nor a layout's reference to an id that the same layout declares further down (Material's time picker)
    [ -d $d/res ] && find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    touch $d/.prepared
  fi
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then res_args+=(-S $d/res); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml 2>/dev/null | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.stepandroid.gocts | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FW -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_ >/dev/null

cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.stepandroid.gocts
P
