#!/bin/sh
# Does Gradle's part (AARs, resources, Capacitor), then the tests.
set -e
npm ci
mvn -q dependency:copy-dependencies
T=target
C=node_modules/@capacitor/android/capacitor/src/main
P=com.getcapacitor.android
R=
mkdir -p $T/aar
for f in $T/dependency/*.aar; do
    d=$T/aar/$(basename $f .aar)
    unzip -qo $f -d $d
    unzip -qo $d/classes.jar -d $T/classes
    P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    [ ! -d $d/res ] || { aapt2 compile --dir $d/res -o $d.zip; R="$R -R $d.zip"; }
done
aapt2 compile --dir $C/res -o $T/capacitor.zip
aapt2 compile --dir src/main/res -o $T/app.zip
awk '/ class [a-z]+ /{t=$5} / int /{n=$4; t=="style" && gsub("_",".",n); printf "com.cyrovio.mobile.s1266828:%s/%s = 0x%x\n", t, n, $6}' \
    src/main/java/com/cyrovio/mobile/s1266828/R.java > $T/ids.txt
aapt2 link -o $T/app.ap_ -I $T/dependency/android-all-*.jar --manifest src/main/AndroidManifest.xml \
    -A src/main/assets -A $C/assets --stable-ids $T/ids.txt --auto-add-overlay $R -R $T/capacitor.zip -R $T/app.zip \
    --java $T/gen --extra-packages $P
javac -d $T/classes -cp "$T/classes:$T/dependency/*" $(find $T/gen $C/java -name '*.java' ! -path '*s1266828*')
mvn -q test
