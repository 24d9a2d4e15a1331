#!/usr/bin/env bash
# Unzips the AARs that libs/pom.xml copied to $1/aars: their classes and libs/*.jar into $1/classes,
# their res/, R.txt and package name into $1/aar/<name>, with the res rewritten for Debian's aapt.
# Then renames the support-library names in the refresh-layout classes to androidx ($2: ASM).
set -euo pipefail
T=$1
rm -rf "$T/aar"; mkdir -p "$T/aar" "$T/classes"
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  perl -ne 'print "$1\n" if /package="([^"]+)"/' "$d/AndroidManifest.xml" > "$d/package"
  [ -d "$d/res" ] || continue
  # aapt 10 knows neither aapt2's forms nor attributes newer than its framework (android:lStar).
  find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item name="$1" type="id"\/>/g;
    s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g;
    s/<attr (name="android:[^"]*") format="[^"]*"/<attr $1/g;
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
    s/\s*<item name="android:lStar">[^<]*<\/item>//g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  find "$d/res" -path '*/color*' -name '*.xml' -exec perl -pi -e 's/\s*android:lStar="[^"]*"//g' {} +
done
java -cp "$2" "$(dirname "$0")/Jetify.java" "$T/classes/com/scwang/smart/refresh"
