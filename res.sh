#!/usr/bin/env bash
# Called by pom.xml: unpacks the AARs that Maven copied to target/aars, puts their classes in
# target/classes (Maven puts no AAR on a class path) and makes R for the app and every library with
# Debian's aapt, linked against Debian's framework-res.apk.
set -e
t=target
mkdir -p $t/r $t/classes
packages=
res=
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes -x 'META-INF/*'; fi
    done
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ]; then
        # This aapt takes no <id name="x"/> in values.xml.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $d/res"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "${packages#:}" -J $t/r -F $t/resources.ap_
