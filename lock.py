#!/usr/bin/env python3
"""Flatten AndroidX/AAR dependencies into pom.xml the way Gradle would resolve them.

Why: AndroidX POMs are not usable by Maven's own resolver: many leave out <type>aar</type>
(Maven then asks for a .jar that does not exist), pin siblings with exact ranges like [1.8.2]
(Maven fails with "Could not resolve version conflict"), and rely on highest-version-wins
(Maven's nearest-wins picks stale versions).  So: read android-deps.txt (group:artifact:version,
':test' suffix for test-only), walk the POMs (fetched by Maven itself), pick the highest version
of every group:artifact, take the type from the POM's packaging, and write every artifact as a
direct dependency with all transitive deps excluded, between the android-lock markers in pom.xml.
Run it again after editing android-deps.txt.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
SKIP = re.compile(r'^(org\.jetbrains\.kotlin:kotlin-stdlib|org\.jetbrains\.kotlin:kotlin-(parcelize-runtime|reflect)|androidx\.databinding:viewbinding|[^:]+:[^:]+-desktop$)')  # the pom pins kotlin-stdlib itself; viewbinding is not served (stubs/); *-desktop: Compose Desktop deps of Koin's -jvm jars (Android has its own)
WORK = os.path.join(HERE, 'target', 'lock')
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'


def vkey(v):
    m = re.match(r'(\d+(?:\.\d+)*)(.*)', v)
    nums = tuple(int(x) for x in m.group(1).split('.')) if m else ()
    q = (m.group(2) if m else v).lstrip('-.')
    return nums + (0,) * (5 - len(nums)), ((1, '') if not q else (0, q))


def fetch(coords):
    """Let Maven download the POMs (coords: set of (g, a, v)); returns {coord: path or None if absent}."""
    os.makedirs(WORK, exist_ok=True)
    out, todo, absent = os.path.join(WORK, 'paths.txt'), set(coords), set()
    while todo:
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       f'<type>pom</type>{EXCL}</dependency>\n' for g, a, v in sorted(todo))
        with open(os.path.join(WORK, 'pom.xml'), 'w') as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>lock</groupId><artifactId>lock</artifactId>'
                    f'<version>0</version><packaging>pom</packaging><dependencies>\n{deps}</dependencies></project>\n')
        r = subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(WORK, 'pom.xml'), 'dependency:build-classpath',
                            '-Dmdep.outputFile=' + out, '-Dmdep.pathSeparator=\n'], capture_output=True, text=True)
        if r.returncode == 0:
            break
        bad = {c for c in todo if f'{c[0]}:{c[1]}:pom:{c[2]}' in r.stdout}
        if not bad:
            sys.exit(r.stdout[-3000:] + r.stderr[-3000:])
        absent |= bad
        todo -= bad
    paths = {}
    for p in open(out).read().split('\n') if todo else []:
        if p.endswith('.pom'):
            vdir = os.path.dirname(p); adir = os.path.dirname(vdir)
            paths[os.path.basename(adir), os.path.basename(vdir)] = p
    return {c: paths.get((c[1], c[2])) for c in coords}


def parse(path):
    root = ET.parse(path).getroot()
    for e in root.iter():
        e.tag = e.tag.split('}')[-1]
    props = {p.tag: (p.text or '').strip() for p in root.findall('properties/*')}
    ver = root.findtext('version') or root.findtext('parent/version')
    props.update({'project.version': ver, 'pom.version': ver, 'version': ver})
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), (s or '').strip())
    deps, cons = [], []
    for d in root.findall('dependencies/dependency') + root.findall('dependencyManagement/dependencies/dependency'):
        managed = d not in root.findall('dependencies/dependency')
        if d.findtext('scope', 'compile') not in ('compile', 'runtime') or d.findtext('optional') == 'true':
            continue
        g, a, v = sub(d.findtext('groupId')), sub(d.findtext('artifactId')), sub(d.findtext('version'))
        v = re.sub(r'^[\[(]([^,\])]*).*$', r'\1', v)  # [1.8.2] -> 1.8.2, [1.0,2.0) -> 1.0
        if SKIP.match(f'{g}:{a}'):
            continue
        if not re.match(r'^\d', v):
            print(f'  note: {os.path.basename(path)}: ignoring {g}:{a}:{v or "(no version)"}', file=sys.stderr)
            continue
        (cons if managed else deps).append((g, a, v, d.findtext('type', 'jar')))
    return root.findtext('packaging', 'jar'), deps, cons


def main():
    roots = []
    for line in open(os.path.join(HERE, 'android-deps.txt')):
        line = line.split('#')[0].strip()
        if line:
            p = line.split(':')
            roots.append((p[0], p[1], p[2], 'test' in p[3:]))
    sel = {(g, a): v for g, a, v, _ in roots}
    poms, info = {}, {}
    while True:
        missing = {(g, a, v) for (g, a), v in sel.items() if (g, a, v) not in poms}
        if not missing:
            break
        print(f'fetching {len(missing)} POMs', file=sys.stderr)
        poms.update(fetch(missing))
        for (g, a), v in list(sel.items()):
            if poms[g, a, v] is None:
                continue
            info[g, a] = parse(poms[g, a, v])
            for dg, da, dv, _ in info[g, a][1]:
                if vkey(dv) > vkey(sel.get((dg, da), '0')):
                    sel[dg, da] = dv
        # Gradle constraints (the POMs' dependencyManagement) raise versions of modules already in the graph
        for pk, _, cons in list(info.values()):
            for dg, da, dv, _ in cons:
                if (dg, da) in sel and vkey(dv) > vkey(sel[dg, da]):
                    sel[dg, da] = dv
    gone = sorted(f'{g}:{a}:{v}' for (g, a), v in sel.items() if poms[g, a, v] is None)
    if gone:
        sys.exit('not in the repository (pin a version that is, in android-deps.txt):\n  ' + '\n  '.join(gone))
    # an artifact is AAR if its POM says so or any dependent declares it as aar
    aar = {ga for ga, (pk, _, _) in info.items() if pk == 'aar'}
    aar |= {(dg, da) for _, deps, _ in info.values() for dg, da, _, t in deps if t == 'aar'}
    # test-only: not reachable from the non-test roots
    main_set, todo = set(), [(g, a) for g, a, _, t in roots if not t]
    while todo:
        ga = todo.pop()
        if ga in main_set or ga not in sel:
            continue
        main_set.add(ga)
        todo += [(dg, da) for dg, da, _, _ in info[ga][1]]
    lines = []
    for (g, a) in sorted(sel):
        if info[g, a][0] == 'pom':
            continue
        t = '<type>aar</type>' if (g, a) in aar else ''
        s = '' if (g, a) in main_set else '<scope>test</scope>'
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{sel[g, a]}</version>{t}{s}{EXCL}</dependency>')
    pom = open(os.path.join(HERE, 'pom.xml')).read()
    new = re.sub(r'(<!-- android-lock:begin[^\n]*\n).*?(    <!-- android-lock:end)',
                 lambda m: m.group(1) + ''.join(l + '\n' for l in lines) + m.group(2), pom, flags=re.S)
    open(os.path.join(HERE, 'pom.xml'), 'w').write(new)
    print(f'{len(lines)} artifacts ({len([l for l in lines if "aar" in l])} AARs) written to pom.xml', file=sys.stderr)


main()
