# Makes R for com.cysaro, com.ralsatec and each library with resources, and target/app.ap_ for
# Robolectric, from src/main/res and the resources of the AARs that Maven copied to target/aar.
set -e
T=$(pwd)/target
mkdir -p "$T/generated-sources/r"
S= P=com.ralsatec
for f in "$T"/aar/*.aar; do
  d=${f%.aar}; mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -qo "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
  [ -d "$d/res" ] && S="$S -S $d/res"
  [ -s "$d/R.txt" ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay --extra-packages "$P" \
  -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
