#!/usr/bin/env bash
# Android side of the Maven build (called by exec-maven-plugin in phase generate-sources):
#   1. installs Debian's aapt + framework-res.apk (and unzip) if missing
#   2. unzips the AARs that maven-dependency-plugin copied to target/aar/{main,test}:
#      classes.jar (+ libs/*.jar) -> target/classes (main) or target/test-classes (test-only AARs),
#      res/, R.txt, AndroidManifest.xml -> target/aars/<groupId>.<artifactId>-<version>/
#   3. runs aapt once: R.java for the app package and every library package that has resources,
#      plus a resource APK (resources.arsc + compiled XML + manifest) for Robolectric's BINARY mode
#   4. writes com/android/tools/test_config.properties (Robolectric's build-system API file)
# Usage: android-res.sh <project basedir> <build directory>
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
BUILD=${2:-$BASEDIR/target}
mkdir -p "$BUILD" && BUILD=$(cd "$BUILD" && pwd)
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
AARS=$BUILD/aars
GEN_SRC=$BUILD/generated-sources/aapt   # added as a source root by build-helper
GEN_TEST_RES=$BUILD/generated-test-resources/aapt   # added as a test resource root by build-helper
OUT=$BUILD/aapt
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
ASSETS=$BASEDIR/src/main/assets
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# 1. Tools from Debian, installed on demand.
if ! command -v aapt >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "[android-res] installing Debian packages aapt android-framework-res unzip" >&2
  SUDO=
  [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# 2. Unzip AARs.
rm -rf "$AARS"
mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES" "$BUILD/tmp"   # target/tmp = java.io.tmpdir of the tests
unzip_classes() { # <aar dir> <class output dir>
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
  done
}
unzip_aar() { # <aar> <dir> <entries...>; exit code 11 = some optional entry absent: fine
  local aar=$1 dir=$2 rc=0
  shift 2
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" "$@" >/dev/null 2>&1 || rc=$?
  if [ "$rc" -ne 0 ] && [ "$rc" -ne 11 ]; then echo "[android-res] cannot unzip $aar" >&2; exit 1; fi
}
for aar in "$BUILD"/aar/main/*.aar; do
  dir=$AARS/$(basename "$aar" .aar)
  unzip_aar "$aar" "$dir" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt'
  unzip_classes "$dir" "$CLASSES"
done
for aar in "$BUILD"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  dir=$AARS/test/$(basename "$aar" .aar)
  unzip_aar "$aar" "$dir" 'classes.jar' 'libs/*'
  unzip_classes "$dir" "$TEST_CLASSES"
done

# 3. Resource dirs: app first (highest priority), then each library as an overlay (alphabetical;
#    the support 28.0.0 set has no conflicting duplicate definitions, so library order is moot).
#    Library packages that need their own R class: those whose AAR ships a non-empty R.txt.
res_args=(-S "$BASEDIR/src/main/res")
packages=()
for dir in "$AARS"/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  # androidx.core repeats support-compat's resources under the same names with other formats:
  # its R class is still made (below), from support-compat's resources
  case $(basename "$dir") in androidx.core.core-*) ;; *)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi ;;
  esac
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
done
extra=$(printf '%s\n' ${packages[@]+"${packages[@]}"} | sort -u | paste -sd: -)

asset_args=()
if [ -d "$ASSETS" ]; then asset_args=(-A "$ASSETS"); fi

rm -rf "$GEN_SRC" "$OUT"
mkdir -p "$GEN_SRC" "$OUT" "$GEN_TEST_RES/com/android/tools"
aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -J "$GEN_SRC" \
  --extra-packages "$extra" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# 4. Robolectric build-system API file (what AGP writes for unitTests.includeAndroidResources).
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
cat > "$GEN_TEST_RES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_pkg
EOF
echo "[android-res] built $OUT/resources.ap_; R.java for $app_pkg + $(echo "$extra" | tr ':' '\n' | grep -c .) library packages"
