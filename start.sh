#!/bin/bash
# Builds the bundles, assembles an Eclipse 4.32 runtime with them under target/eclipse (jars from the
# local Maven repository) and starts the IDE workbench on the DISPLAY that is set.
# Usage: ./start.sh [workspace folder]   (default: target/workspace)
set -e
cd "$(dirname "$0")"
ROOT=$PWD
WORKSPACE=$(realpath -m "${1:-target/workspace}")
RT=$ROOT/target/eclipse

mvn -q -B install -DskipTests

if [ ! -f "$RT/jars.done" ]; then
  rm -rf "$RT"; mkdir -p "$RT/jars" "$RT/plugins" "$RT/configuration"
  mvn -q -B -f editor.pom.xml dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory="$RT/jars"
  cd "$RT/jars"
  # batik, its XML APIs and helpers are plain jars: merged into one bundle org.apache.batik.css
  mkdir -p ../batik && for j in batik-*.jar xml-apis-ext-*.jar xmlgraphics-commons-*.jar commons-logging-*.jar; do
    (cd ../batik && unzip -qo "../jars/$j"); rm "$j"; done
  rm -f ../batik/META-INF/MANIFEST.MF ../batik/META-INF/*.SF ../batik/META-INF/*.RSA ../batik/META-INF/*.DSA
  exports=$(cd ../batik && find . -name '*.class' -printf '%h\n' | sort -u | sed 's|^\./||;s|/|.|g' |
    awk '{ v = ($0 ~ /^org\.w3c\.css\.sac/) ? "1.3.0" : "1.17.0"; printf "%s%s;version=\"%s\"", (NR>1?",":""), $0, v }')
  printf 'Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: org.apache.batik.css\nBundle-Version: 1.17.0\nDynamicImport-Package: *\n' > ../batik.mf
  echo "Export-Package: $exports" | fold -w 70 | sed '2,$s/^/ /' >> ../batik.mf
  jar cfm ../plugins/org.apache.batik.css-1.17.0.jar ../batik.mf -C ../batik .
  # commons-jxpath imports javax.servlet without resolution:=optional
  j=$(ls commons-jxpath-*.jar); mkdir -p ../jxpath && (cd ../jxpath && unzip -qo "../jars/$j" && rm -f META-INF/*.SF META-INF/*.RSA META-INF/*.DSA)
  python3 - ../jxpath/META-INF/MANIFEST.MF <<'PY'
import sys
text = open(sys.argv[1]).read().replace('\r\n', '\n').replace('\n ', '')
lines = [l for l in text.split('\n') if l and not l.startswith('Import-Package:')] + ['DynamicImport-Package: *']
def fold(l):
    out = [l[:70]]; l = l[70:]
    while l: out.append(' ' + l[:69]); l = l[69:]
    return '\n'.join(out)
open(sys.argv[1], 'w').write('\n'.join(fold(l) for l in lines) + '\n')
PY
  jar cfm "../plugins/$j" ../jxpath/META-INF/MANIFEST.MF -C ../jxpath . ; rm "$j"
  # every other jar that is an OSGi bundle; plain jars (xmlbeans: embedded in the stubs bundle) are left out
  for j in *.jar; do
    if unzip -p "$j" META-INF/MANIFEST.MF | grep -q '^Bundle-SymbolicName'; then mv "$j" ../plugins/; fi
  done
  cd "$ROOT"; touch "$RT/jars.done"
fi

# the project's own bundles are refreshed on every run
rm -f "$RT"/plugins/com.bea.al.sam.*.jar "$RT"/plugins/org.eclipse.jface.util.assert-*.jar
cp target/com.bea.al.sam.editor-*.jar stubs/target/com.bea.al.sam.stubs-*.jar stubs/jface-assert/target/org.eclipse.jface.util.assert-*.jar "$RT/plugins/"

OSGI=$(ls "$RT"/plugins/org.eclipse.osgi-[0-9]*.jar)
bundles=""
for j in "$RT"/plugins/*.jar; do
  [ "$j" = "$OSGI" ] && continue
  bsn=$(unzip -p "$j" META-INF/MANIFEST.MF | tr -d '\r' | grep '^Bundle-SymbolicName' | sed 's/^Bundle-SymbolicName: *//;s/;.*//')
  case "$bsn" in
    org.eclipse.equinox.common|org.apache.felix.scr|org.eclipse.equinox.event) start='@2:start' ;;
    org.eclipse.core.runtime) start='@start' ;;
    *) start='' ;;
  esac
  bundles="$bundles${bundles:+,}reference\\:file\\:$j$start"
done
cat > "$RT/configuration/config.ini" <<INI
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
INI

exec java -cp "$OSGI" org.eclipse.core.runtime.adaptor.EclipseStarter -clean \
  -configuration "file:$RT/configuration/" -data "$WORKSPACE" -application org.eclipse.ui.ide.workbench -consoleLog
