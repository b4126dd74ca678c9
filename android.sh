#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin in generate-sources.
# In:  build-excludes.txt     source files and folders that stay out of the build for now (or $BUILD_EXCLUDES)
#      target/aars.txt        every resolved AAR (':'-separated, from dependency:build-classpath)
#      src/main/AndroidManifest.xml, src/main/res
# Out: target/classes         the AARs' classes.jar contents + compiled R classes (app and every library package)
#      target/resources.ap_   resource APK made by aapt (Debian's aapt v1 against Android 10 framework-res)
#      target/test-classes/com/android/tools/test_config.properties   tells Robolectric where those are
set -euo pipefail
shopt -s nullglob
T=$PWD/target A=$PWD/target/aar FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" stubs/libs stubs/backend

# 0. The sources that are built: src/main/java less the files and folders named in build-excludes.txt
rm -rf "$T/src"; cp -rs "$PWD/src/main/java" "$T/src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${BUILD_EXCLUDES:-build-excludes.txt}" | while read -r p; do
  if [ -n "$p" ]; then rm -rf "${T:?}/src/$p"; fi
done

# 1. Unpack the AARs, only when the list changed.
if ! cmp -s "$T/aars.txt" "$A/aars.txt"; then
  rm -rf "$A"; mkdir -p "$A"
  for aar in $(tr ':' ' ' < "$T/aars.txt"); do
    d=$A/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
    [ -d "$d/res" ] || continue
    # aapt v1 (Android 10) predates some AAPT2 syntax and the API 30+ attributes: drop or rewrite those.
    rm -rf "$d"/res/*-v3[0-9]*
    # forward references (@id/x before @+id/x): declare on use
    find "$d/res" -name '*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    vals=("$d"/res/values*/*.xml)
    [ ${#vals[@]} -gt 0 ] || continue
    sed -nE 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#p' "${vals[@]}" > "$d/macros.sed"
    if [ -s "$d/macros.sed" ]; then find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" {} +; fi
    sed -i -E -e '/<macro |<attr name="android:lStar"\/>/d' \
      -e 's#<id name="([^"]+)" */>#<item name="\1" type="id"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "${vals[@]}"
  done
  cp "$T/aars.txt" "$A/aars.txt"
  rm -f "$T/resources.ap_"
fi

# 2. aapt: one resource APK with app + library resources, and the app's R.java. Library code reads its own
#    <package>.R: give each library package an R whose nested classes extend the app's (same ids; static fields
#    are inherited), which compiles far faster than aapt --extra-packages' full copy per package.
if [ ! -f "$T/resources.ap_" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer "$T/resources.ap_" | head -1)" ]; then
  pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
  app=$(pkg src/main/AndroidManifest.xml) res=() pkgs=()
  for d in "$A"/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(pkg "$d/AndroidManifest.xml")")
  done
  rm -rf "$T/r"; mkdir -p "$T/r"
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res "${res[@]}" -J "$T/r" -F "$T/resources.ap_.tmp"
  R=$T/r/${app//.//}/R.java
  # androidx.core still reads R.styleable.ColorStateListItem_android_lStar (dropped above): alias it to the app:lStar slot
  sed -i -E -e 's/public static final class /public static class /' \
    -e 's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$R"
  # aapt v1 has no navigation type: graphs live in res/xml as nav_*.xml, and R.navigation names them (same ids)
  nav=$(awk '/public static class xml /{x=1} x&&/^    }/{x=0} x&&/ int nav_/' "$R")
  if [ -n "$nav" ]; then
    printf '%s\n' '    public static class navigation {' "$nav" '    }' > "$T/r/nav.txt"
    sed -i -e '$d' "$R"; cat "$T/r/nav.txt" >> "$R"; echo '}' >> "$R"
  fi
  types=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$R")
  # SDKs kept as source read their own <package>.R: the same stubs as for a library package
  pkgs+=(ru.telvolin.sso sid.sdk.auth ru.quasavia.sdk)
  for p in $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$app"); do
    mkdir -p "$T/r/${p//.//}"
    { echo "package $p; public final class R {"
      for t in $types; do echo "  public static final class $t extends $app.R.$t {}"; done
      echo "}"; } > "$T/r/${p//.//}/R.java"
  done
  javac -nowarn --release 8 -encoding UTF-8 -d "$T/classes" $(find "$T/r" -name R.java)
  mv "$T/resources.ap_.tmp" "$T/resources.ap_"
fi

# 3. Robolectric reads this from the test class path (binary resources mode).
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOF
