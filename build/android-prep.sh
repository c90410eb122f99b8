#!/bin/bash
# Prepares an Android app for a plain-Maven/Robolectric build:
#  - unpacks every AAR Maven resolved (lists written by dependency:build-classpath),
#  - extracts their classes.jar (+ libs/*.jar) into target/classes (compile AARs)
#    or target/test-classes (test-only AARs, e.g. androidx.test:monitor),
#  - runs aapt over the app's res/ and every AAR's res/, writing R.java for the
#    app package and every library package, and the binary resource apk,
#  - writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; EXTRA_R=${4:-}   # EXTRA_R: more R packages, colon-separated (e.g. a library re-made in this source tree)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR=$T/aar
GEN=$T/generated-sources/r
mkdir -p "$AAR_DIR" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # aar-file -> prints unpack dir
  local aar=$1 name
  # group folder too: android.arch.core and android.arch.lifecycle both ship runtime-1.1.1.aar
  name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)
  local d=$AAR_DIR/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    touch "$d/.done"
  fi
  echo "$d"
}
extract_classes() { # unpack-dir dest
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # exit 11 = nothing to extract (e.g. support-v4's empty umbrella classes.jar)
    [ -f "$j" ] && { unzip -qq -o "$j" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? -eq 11 ]; }
  done
  return 0
}

mapfile -t MAIN < <(tr ':' '\n' < "$T/aar-main.txt" | grep -v '^$' || true)
mapfile -t ALL  < <(tr ':' '\n' < "$T/aar-test.txt" | grep -v '^$' || true)

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for aar in "${MAIN[@]}"; do
  d=$(unpack "$aar")
  extract_classes "$d" "$T/classes"
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  # a library whose R.txt is not empty has code that reads its own R class
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ]; then
    case " ${PKGS[*]:-} " in *" $pkg "*) ;; *) PKGS+=("$pkg");; esac
  fi
done
for aar in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $aar "*) continue;; esac
  d=$(unpack "$aar")
  extract_classes "$d" "$T/test-classes"
done

if [ -n "$EXTRA_R" ]; then IFS=: read -r -a _x <<< "$EXTRA_R"; PKGS+=("${_x[@]}"); fi

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=()
[ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  "${EXTRA[@]}" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -F "$T/resources.ap_"

mkdir -p "$T/empty-assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$( [ -d "$BASE/src/main/assets" ] && echo "$BASE/src/main/assets" || echo "$T/empty-assets")
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
echo "android-prep: ${#MAIN[@]} main AARs, $(( ${#ALL[@]} - ${#MAIN[@]} )) test-only AARs, R packages: $APP_PKG ${PKGS[*]}"
