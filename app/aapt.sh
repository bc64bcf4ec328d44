#!/bin/bash
# Compiles the app's, the stand-ins' and the AARs' resources with aapt into R.java and a resource table for Robolectric.
set -e
L=../android-libs/target/aar; T=target; S=..
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pkgs=(com.cssq.base)
for d in $L/*/; do
  if [ -d "$d/res" ]; then
    find $d/res -path "*values*" -name "*.xml" -exec sed -i -E 's#<id name=#<item type="id" name=#g; s#(<attr) format="[a-z|]*" (name="android:)#\1 \2#g' {} +
    find $d/res -name "*.xml" ! -path "*values*" -exec sed -i 's#"@id/#"@+id/#g' {} +
    [ -n "$(ls -A $d/res)" ] && res+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
[ -d $S/stubs/res ] && res=(-S $S/stubs/res "${res[@]}")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M $S/src/main/AndroidManifest.xml -S $S/src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/$S/src/main/AndroidManifest.xml
android_custom_package=com.cszs.freemusicasyoulike
P
