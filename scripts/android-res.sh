#!/usr/bin/env bash
# Android build step for Maven (run by maven-antrun-plugin):
#   main: unpacks the library AARs (classes.jar and libs/*.jar into target/classes), jetifies the two AARs that
#         are built on the old support library, makes the AAR resources readable for Debian's aapt v1, and runs aapt:
#         R.java for the app and every library with resources, plus resources.ap_ for Robolectric.
#   test: unpacks the test AARs' classes into target/test-classes.
set -euo pipefail
MODE=${1:-main}
B=$(realpath -m "${BUILD_DIR:-target}")
J=${JAVA_BIN:+$JAVA_BIN/}

unpack() { # aar dir
  rm -rf "$2"; mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && "${J}jar" xf "$1"); fi
}
classes() { # unpacked-aar-dir classes-dir
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    (cd "$2" && if command -v unzip >/dev/null; then unzip -q -o "$jar" -x 'META-INF/*' 2>/dev/null || true; else "${J}jar" xf "$jar"; fi)
  done
}

if [ "$MODE" = test ]; then
  mkdir -p "$B/test-classes"
  [ -f "$B/test-classes/.aar-unpacked" ] || find "$B/aar-test" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
  for aar in "$B"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}; [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
    unpack "$aar" "$d"; classes "$d" "$B/test-classes"
  done
  touch "$B/test-classes/.aar-unpacked"
  exit 0
fi

mkdir -p "$B/classes" "$B/generated-sources/r" "$B/empty-sourcepath"
FW_ATTRS="$B/aar/.framework-attrs.txt"
[ -s "$FW_ATTRS" ] || aapt dump resources "$FRAMEWORK_RES" | sed -n 's/.*android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$FW_ATTRS"

# Jetify the AARs that still name android.support classes.
JETIFY="com.yalantis.ucrop io.github.scwang90.refresh-layout-kernel"
for name in $JETIFY; do
  aar="$B/aar/$name.aar"
  [ -f "$aar" ] || continue
  [ -f "$B/aar/$name.jetified" ] && [ "$B/aar/$name.jetified" -nt "$aar" ] && continue
  "${J}java" -cp "$(ls "$B"/jetifier/*.jar | tr '\n' ':')" scripts/Jetify.java "$aar" "$aar.tmp"
  mv "$aar.tmp" "$aar"; touch "$B/aar/$name.jetified"
done

# Unpack again when the library classes are gone from target/classes.
[ -f "$B/classes/.aar-unpacked" ] || find "$B/aar" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
RES_DIRS=(); DIRS=(src/main/res); declare -A RTXT=() # library package -> its R.txt
for aar in "$B"/aar/*.aar; do
  d=${aar%.aar}
  if ! { [ -d "$d" ] && [ "$d" -nt "$aar" ]; }; then
    unpack "$aar" "$d"; classes "$d" "$B/classes"
    # aapt v1 fixes: <id/> shorthand, formats on android: attrs, framework attrs newer than API 29.
    for f in "$d"/res/values*/*.xml; do
      [ -f "$f" ] || continue
      sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; s/(<attr name="android:[A-Za-z]*") format="[^"]*"/\1/g; s/<attr format="[^"]*" (name="android:[A-Za-z]*")/<attr \1/g' "$f"
      for a in $(grep -o 'name="android:[A-Za-z]*"' "$f" | sed 's/name="android:\(.*\)"/\1/' | sort -u); do
        grep -qx "$a" "$FW_ATTRS" && continue
        echo "aapt-compat: android:$a is not in API 29 framework-res ($f)"
        sed -i -E "s/<attr name=\"android:$a\"\s*\/>/<attr name=\"android_$a\" format=\"float\"\/>/g; /<item name=\"android:$a\">/d" "$f"
      done
    done
  fi
  if [ -d "$d/res" ]; then RES_DIRS+=("-S" "$d/res"); DIRS+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then RTXT["$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"]="$d/R.txt"; fi
done
for p in com.yzq.zxinglibrary com.yalantis.ucrop com.lzy.imagepicker; do RTXT[$p]=""; done

touch "$B/classes/.aar-unpacked"

# aapt2 collects ids before linking, aapt v1 does not: declare every @+id up front.
IDS="$B/aapt-ids/res/values"; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${DIRS[@]}" || true; } | sed 's/@+id\///' | sort -u | sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'; } > "$IDS/aapt_ids.xml"

GEN="$B/aapt-gen"; rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_DIRS[@]}" -S "$B/aapt-ids/res" "${ASSETS[@]}" -I "$FRAMEWORK_RES" \
  -J "$GEN" --output-text-symbols "$GEN" -F "$B/resources.ap_"

# Obfuscated styleable index fields that aapt cannot name, from src/main/res-styleable-index.txt.
APP_R="$GEN/com/valvivia/zmoofit/R.java"
if [ -f src/main/res-styleable-index.txt ]; then
  lines=$(awk 'NF==2 && $1 !~ /^#/ {printf "        public static final int %s = styleable.%s;\\n", $1, $2}' src/main/res-styleable-index.txt)
  awk -v add="$lines" '/public static final class styleable \{/ {print; printf "%s", add; next} {print}' "$APP_R" > "$APP_R.tmp" && mv "$APP_R.tmp" "$APP_R"
fi

# Library R classes: the symbols of each library's R.txt (all of them for the packages whose code uses app
# resource names), with the ids of this link, as final fields.
rclass() { # package R.txt-filter(or "")
  local out="$GEN/${1//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$1" -v filter="$2" '
    BEGIN { if (filter != "") while ((getline l < filter) > 0) { split(l, f, " "); want[f[2] " " f[3]] = 1 } }
    (filter == "" || ($2 " " $3) in want) {
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[$2] = body[$2] sprintf("        public static %s %s = %s;\n", ($1 == "int[]" ? "final int[]" : "final int"), $3, v)
    }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]]
          print "}" }' "$GEN/R.txt" > "$out"
}
for p in "${!RTXT[@]}"; do rclass "$p" "${RTXT[$p]}"; done

# Copy R files only when changed, so javac's stale check works.
(cd "$GEN" && find . -name R.java) | while read -r f; do
  mkdir -p "$(dirname "$B/generated-sources/r/$f")"
  cmp -s "$GEN/$f" "$B/generated-sources/r/$f" || cp "$GEN/$f" "$B/generated-sources/r/$f"
done
