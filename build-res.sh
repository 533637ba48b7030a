#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies
# has copied every resolved AAR into $1/.
#  - unpacks each AAR to $1/<name>/, and its classes.jar (and libs/*.jar) into target/classes,
#    so javac and surefire see them
#  - runs aapt (v1) once: R.java for the app and for every AAR package (constant ids), and the .ap_
set -euo pipefail
AARS=$1 CLASSES=$2 GEN=$3 APK=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES"
res_args=() pkgs=()
for a in "$AARS"/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
  # an R class only for AARs whose code uses resources (non-empty R.txt), as the Android Gradle plugin does
  if [ -s "$d"/R.txt ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)"); fi
  # androidx 1.0.0 AARs (pulled in by utilcode) hold the same resource names as their support 28.0.0
  # twins, and aapt v1 rejects the second definition of each enum/flag attr: keep the support copy only
  # (the R.txt check below proves no resource went missing)
  case $d in */androidx.*) continue;; esac
  if [ -n "$(ls -A "$d"/res 2>/dev/null)" ]; then res_args+=(-S "$d"/res); fi
done
rm -f "$CLASSES/module-info.class"   # would switch surefire to the module path
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

rm -rf "$GEN" && mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$APK"
set +x

# every symbol any AAR expects (its R.txt) must be in the generated R
r_java=$(find "$GEN" -name R.java -print -quit)
missing=$(comm -23 <(cat "$AARS"/*/R.txt | awk '{print $2"."$3}' | sort -u) \
  <(awk '/public static final class /{t=$5} /public static final int/{sub(/=.*/,"",$5); print t"."$5}' "$r_java" | sort -u))
if [ -n "$missing" ]; then echo "resources missing from R: $missing" >&2; exit 1; fi
