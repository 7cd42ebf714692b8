#!/usr/bin/env bash
# Android resource step for the Maven build (run by maven-antrun-plugin in generate-sources).
#  1. explode every AAR copied by maven-dependency-plugin into target/aars/{main,test}/<name>/
#  2. put each AAR's classes.jar (+ libs/*.jar) onto the classpath by extracting it into
#     target/classes (main) or target/test-classes (test-only AARs)
#  3. ONE aapt run over app res + all AAR res dirs -> R.java for the app package, the extra
#     app package(s) and every AAR package that has resources, plus the binary resources apk
#     (target/resources.ap_) that Robolectric loads via test_config.properties.
# usage: android-res.sh <basedir> <build-dir> <extra-app-packages, colon separated>
set -euo pipefail
base=$1; out=$2; app_extra=$3
framework=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do
  command -v $t >/dev/null || { echo "$t missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

explode() { # <aar-dir> <classes-dest>
  local dir=$1 dest=$2 aar name
  mkdir -p "$dest"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    rm -rf "$dir/$name"; mkdir -p "$dir/$name"
    unzip -q -o "$aar" -d "$dir/$name"
    for j in "$dir/$name"/classes.jar "$dir/$name"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
  done
  return 0
}
explode "$out/aars/main" "$out/classes"
explode "$out/aars/test" "$out/test-classes"

# public android:attr names that Debian's framework-res (API 29) knows
known_attrs=" $(aapt dump resources "$framework" | sed -n 's#^ *spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\): flags=0x40000000.*#\1#p' | tr '\n' ' ') "

res_args=(-S "$base/src/main/res")          # app res first: first -S wins on conflicts
pkgs=("$app_extra")
for d in $(ls -d "$out"/aars/main/*/ 2>/dev/null | sort); do
  [ -d "${d}res" ] || continue
  # aapt2-era AARs write <id name="x"/>; Debian's aapt (v1) only knows <item type="id" name="x"/>
  find "${d}res" -path '*/values*' -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  # <declare-styleable> entries naming android attrs newer than API 29 (androidx.core: android:lStar,
  # API 31) make aapt fail ("unable to find attribute android:lStar"). Rename them to a private attr
  # android_X: aapt then still emits the R field <Styleable>_android_X that the AAR bytecode reads.
  for x in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"[[:space:]]*/>' "${d}res" | sed -E 's/.*android:([A-Za-z0-9_]+).*/\1/' | sort -u); do
    case "$known_attrs" in *" $x "*) ;; *)
      echo "patching ${d}res: android:$x unknown to framework-res -> private attr android_$x"
      grep -rlE "<attr name=\"android:$x\"" "${d}res" | xargs sed -i -E "s#<attr name=\"android:$x\"[[:space:]]*/>#<attr name=\"android_$x\" format=\"float|integer|string|boolean|color|dimension|reference\"/>#g" ;;
    esac
  done
  res_args+=(-S "${d}res")
  pkg=$(tr '\n' ' ' < "${d}AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" \
  --extra-packages "$extra"
