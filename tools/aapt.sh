#!/usr/bin/env bash
# Unpacks every AAR's classes into target/classes and links the app's resources with theirs:
# Debian's aapt makes R (app, AAR and rating-library packages) and the resource APK that
# Robolectric reads. Also makes the stand-in server's self-signed TLS key (README).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=angtrim.com.fivestarslibrary
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$t/classes"
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" --extra-packages "$pkgs"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lorvitix.allhdvideodownloader
P
[ -f "$t/stub.p12" ] || keytool -genkeypair -alias stub -keyalg RSA -validity 3650 -dname CN=stub \
  -ext SAN=dns:api.dailymotion.com,dns:www.saveitoffline.com,dns:localhost \
  -storetype PKCS12 -keystore "$t/stub.p12" -storepass stubpass -keypass stubpass
