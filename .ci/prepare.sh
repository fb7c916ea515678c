#!/usr/bin/env bash
# Run by the pom (generate-sources): installs aapt when missing, unpacks the AARs' classes into
# target/classes (test-only AARs into target/test-classes), jetifies filepicker, makes R with aapt.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
    SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
    $SUDO apt-get update -qq && DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res
fi
T=target; GEN=$T/generated-sources/aapt
mkdir -p $T/tmp $T/aar $T/classes $T/test-classes $GEN
unpack() { # aar, destination of its classes
    local d=$T/aar/$(basename "$1" .aar) a=$1
    if [ ! -d "$d" ]; then
        case "$a" in *filepicker*) java -cp "$JETIFIER_CP" .ci/Jetify.java "$a" $T/aar/jetified.aar; a=$T/aar/jetified.aar;; esac
        mkdir -p "$d.tmp" && unzip -qo "$a" -d "$d.tmp" && mkdir -p "$d.tmp/cls"
        for j in "$d.tmp"/classes.jar "$d.tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$d.tmp/cls"; done
        mv "$d.tmp" "$d"
    fi
    cp -r "$d/cls/." "$2/"
}
lst() { tr ':' '\n' < "$1"; echo; }
lst $T/aars-compile.txt | grep . > $T/aars-compile.lst
lst $T/aars-test.txt | grep . | grep -vxFf $T/aars-compile.lst > $T/aars-test.lst || true
while read -r a; do unpack "$a" $T/classes; done < $T/aars-compile.lst
while read -r a; do unpack "$a" $T/test-classes; done < $T/aars-test.lst
RES=(); PKGS=()
while read -r a; do d=$T/aar/$(basename "$a" .aar); [ -d "$d/res" ] && RES+=(-S "$d/res"); done < $T/aars-compile.lst
PKGS=$(grep -rhoaE '[a-z0-9_]+(/[a-z0-9_]+)+/R\$' $T/aar/*/cls | sed 's|/R\$$||; s|/|.|g' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -I $FW \
    --extra-packages "$PKGS" -J $GEN -F $T/app.ap_
