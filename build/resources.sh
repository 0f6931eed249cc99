#!/bin/bash
# Unpacks the AndroidX/Material AARs (copied to target/aar by maven-dependency-plugin), puts their classes on the
# class path and runs Debian's aapt over src/main/res and the AARs' res: it writes R.java and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r && mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
RES=() ; PKGS=()
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n; mkdir -p "$d"; (cd "$d" && jar xf "../../aar/$n.aar")
  out=$T/classes; [ "$n" = monitor ] && out=$T/test-classes
  [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "../aar-x/$n/classes.jar")
  rm -rf "$out/META-INF"
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$n" != monitor ] && PKGS+=("$p")
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
