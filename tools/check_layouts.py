#!/usr/bin/env python3
"""Check that each layout holds what the code that inflates it reads.

    python3 tools/check_layouts.py [-v]

For every view lookup in src/main/java the scan works out which layouts the looked-up view can
come from, then checks in each of them that the id is there, that its element is of the class
the code takes it as (a subclass is fine), that it sits in the parent whose LayoutParams the
code casts to or sets, and, where the code builds a span over a label it reads back from the
layout, that the label has the length the span assumes. It prints one line per case and nothing
when all is well (exit status 1 when it printed); -v also lists what it could not follow.

There is no Java/Kotlin parser here: a tokenizer, the class, function and block structure, the
variables, fields and parameters of each, and the forms this tree uses:
- lookups: x.findViewById(R.id.a), a bare findViewById (Java, and Kotlin's findViewById<T>), the
  *_ViewBinding classes (Utils.findRequiredView/findRequiredViewAsType/castView on the view
  ButterKnife.bind hands them: the target class's own view), ids named through the SDK's
  getIdResourceId(context, "a") / getIdentifier, and ids read by name through
  R.id.class.getDeclaredField("a" + i) over the range of the loop around them (its literal
  bound, or the number the bound variable is compared with; a range it cannot see is taken from
  another loop of the file reading the same prefix, else only the class of the numbered ids the
  layouts have is checked);
- the class taken: a cast, findViewById<T>, `as T`, the class passed to ButterKnife, the declared
  type of the variable or field assigned, the parameter type of the tree method it is passed to;
- where a view comes from: inflate(R.layout.x / getLayoutResourceId(c, "x") / a method returning
  R.layout.x, ...) and View.inflate, setContentView (the one earlier in the same function first),
  a fragment's onCreateView (getView(), requireView(), Kotlin's view, onViewCreated's view), a
  view that inflates into itself; carried through locals (the assignments before the read, back
  to one that always runs first), fields, list elements (add, get, []), method and constructor
  parameters (their call sites, super(...) and this(...)), ViewHolder.itemView, and the
  holders an adapter makes. Code of a base class is checked in the layout of each subclass.
- a lookup whose result the code tests for null may be absent, except ids read by name: the
  layout holds the whole numbered set. Ids of android.R are not checked.
What it cannot see (listed by -v): views reached through getChildAt/getParent or a Kotlin
with/apply receiver, lists filled elsewhere, values passed through callbacks, and Kotlin
synthetic properties (this tree imports none). SimpleAdapter/ArrayAdapter subclasses here
inflate their rows in getView, which the scan follows.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SOURCES = ['src/main/java', 'stubs']
RES = os.path.join(ROOT, 'src/main/res')
ANDROID = '{http://schemas.android.com/apk/res/android}'
VERBOSE = '-v' in sys.argv

# ---------------------------------------------------------------- library view classes
# super class of the framework and library views the code and the layouts name
LIB = {
    'android.view.View': None,
    'android.view.ViewGroup': 'android.view.View',
    'android.view.SurfaceView': 'android.view.View',
    'android.view.TextureView': 'android.view.View',
    'android.view.ViewStub': 'android.view.View',
    'android.widget.Space': 'android.view.View',
    'android.widget.TextView': 'android.view.View',
    'android.widget.EditText': 'android.widget.TextView',
    'android.widget.AutoCompleteTextView': 'android.widget.EditText',
    'android.widget.Button': 'android.widget.TextView',
    'android.widget.CheckedTextView': 'android.widget.TextView',
    'android.widget.Chronometer': 'android.widget.TextView',
    'android.widget.CompoundButton': 'android.widget.Button',
    'android.widget.CheckBox': 'android.widget.CompoundButton',
    'android.widget.RadioButton': 'android.widget.CompoundButton',
    'android.widget.Switch': 'android.widget.CompoundButton',
    'android.widget.ToggleButton': 'android.widget.CompoundButton',
    'android.widget.ImageView': 'android.view.View',
    'android.widget.ImageButton': 'android.widget.ImageView',
    'android.widget.ProgressBar': 'android.view.View',
    'android.widget.AbsSeekBar': 'android.widget.ProgressBar',
    'android.widget.SeekBar': 'android.widget.AbsSeekBar',
    'android.widget.RatingBar': 'android.widget.AbsSeekBar',
    'android.widget.LinearLayout': 'android.view.ViewGroup',
    'android.widget.RadioGroup': 'android.widget.LinearLayout',
    'android.widget.TableLayout': 'android.widget.LinearLayout',
    'android.widget.RelativeLayout': 'android.view.ViewGroup',
    'android.widget.FrameLayout': 'android.view.ViewGroup',
    'android.widget.ScrollView': 'android.widget.FrameLayout',
    'android.widget.HorizontalScrollView': 'android.widget.FrameLayout',
    'android.widget.ViewAnimator': 'android.widget.FrameLayout',
    'android.widget.ViewFlipper': 'android.widget.ViewAnimator',
    'android.widget.DatePicker': 'android.widget.FrameLayout',
    'android.widget.VideoView': 'android.view.SurfaceView',
    'android.widget.AdapterView': 'android.view.ViewGroup',
    'android.widget.AbsListView': 'android.widget.AdapterView',
    'android.widget.ListView': 'android.widget.AbsListView',
    'android.widget.GridView': 'android.widget.AbsListView',
    'android.widget.AbsoluteLayout': 'android.view.ViewGroup',
    'android.webkit.WebView': 'android.widget.AbsoluteLayout',
    'androidx.appcompat.widget.AppCompatTextView': 'android.widget.TextView',
    'androidx.appcompat.widget.AppCompatEditText': 'android.widget.EditText',
    'androidx.appcompat.widget.AppCompatImageView': 'android.widget.ImageView',
    'androidx.appcompat.widget.AppCompatButton': 'android.widget.Button',
    'androidx.appcompat.widget.Toolbar': 'android.view.ViewGroup',
    'androidx.recyclerview.widget.RecyclerView': 'android.view.ViewGroup',
    'androidx.viewpager.widget.ViewPager': 'android.view.ViewGroup',
    'androidx.swiperefreshlayout.widget.SwipeRefreshLayout': 'android.view.ViewGroup',
    'androidx.cardview.widget.CardView': 'android.widget.FrameLayout',
    'androidx.core.widget.NestedScrollView': 'android.widget.FrameLayout',
    'androidx.constraintlayout.widget.ConstraintLayout': 'android.view.ViewGroup',
    'androidx.coordinatorlayout.widget.CoordinatorLayout': 'android.view.ViewGroup',
    'com.google.android.material.appbar.AppBarLayout': 'android.widget.LinearLayout',
    'com.facebook.drawee.view.DraweeView': 'android.widget.ImageView',
    'com.facebook.drawee.view.GenericDraweeView': 'com.facebook.drawee.view.DraweeView',
    'com.facebook.drawee.view.SimpleDraweeView': 'com.facebook.drawee.view.GenericDraweeView',
    'com.airbnb.lottie.LottieAnimationView': 'androidx.appcompat.widget.AppCompatImageView',
}
FRAMEWORK_TAG = {'View': 'android.view.View', 'ViewGroup': 'android.view.ViewGroup',
                 'SurfaceView': 'android.view.SurfaceView', 'TextureView': 'android.view.TextureView',
                 'ViewStub': 'android.view.ViewStub', 'WebView': 'android.webkit.WebView'}
NUMBERS = {'int', 'long', 'float', 'double', 'short', 'byte'}
# parents whose LayoutParams extend ViewGroup.MarginLayoutParams
MARGIN_PARENTS = ['android.widget.LinearLayout', 'android.widget.RelativeLayout', 'android.widget.FrameLayout',
                  'androidx.recyclerview.widget.RecyclerView', 'androidx.appcompat.widget.Toolbar',
                  'androidx.constraintlayout.widget.ConstraintLayout',
                  'androidx.coordinatorlayout.widget.CoordinatorLayout']

# ---------------------------------------------------------------- tokens
TOKEN = re.compile(r'''(?P<nl>\n)|[ \t\r\f]+|//[^\n]*|/\*.*?\*/
  |(?P<str>""".*?"""|"(?:\\.|[^"\\\n])*"|'(?:\\.|[^'\\\n])+')
  |(?P<num>\d[\w]*(?:\.\d\w*)?)|(?P<id>[A-Za-z_$][\w$]*|`[^`\n]+`)
  |(?P<op>\?\.|\?:|!!|->|::|==|!=|<=|>=|&&|\|\||\+\+|--|\+=|-=|\*=|/=|\.\.|.)''', re.S | re.X)
KEYWORDS = {'if', 'for', 'while', 'switch', 'catch', 'synchronized', 'try', 'else', 'do', 'return', 'new',
            'when', 'throw', 'case', 'finally', 'super', 'this', 'instanceof', 'package', 'import', 'in',
            'is', 'as', 'else', 'null', 'true', 'false', 'val', 'var', 'fun', 'class', 'object',
            'interface', 'enum', 'extends', 'implements', 'throws', 'default', 'assert', 'break',
            'continue', 'get', 'set', 'by'}
MODIFIERS = {'public', 'private', 'protected', 'static', 'final', 'abstract', 'volatile', 'transient',
             'synchronized', 'native', 'override', 'open', 'internal', 'lateinit', 'const', 'inner',
             'data', 'sealed', 'companion', 'suspend', 'inline', 'operator', 'vararg', 'crossinline',
             'noinline', 'strictfp', 'annotation', 'private', 'abstract'}
OPEN = {'(': ')', '[': ']', '{': '}'}
CLOSE = {')': '(', ']': '[', '}': '{'}


class Src:
    def __init__(self, path):
        self.path = path
        self.rel = os.path.relpath(path, ROOT)
        self.kt = path.endswith('.kt')
        text = open(path, encoding='utf-8', errors='replace').read()
        self.t, self.k, self.line, self.nl = [], [], [], []
        line, nl = 1, False
        for m in TOKEN.finditer(text):
            g = m.lastgroup
            s = m.group()
            if g == 'nl' or g is None:
                if g == 'nl':
                    nl = True
                line += s.count('\n') if g is None else 1
                continue
            self.t.append(s)
            self.k.append(g)
            self.line.append(line)
            self.nl.append(nl)
            nl = False
            line += s.count('\n')
        self.n = len(self.t)
        self.match = [-1] * self.n
        self.paren = [-1] * self.n  # the innermost '(' around each token
        stack = []
        for i, s in enumerate(self.t):
            self.paren[i] = stack[-1] if stack and self.t[stack[-1]] == '(' else -1
            if s in OPEN:
                stack.append(i)
            elif s in CLOSE and stack:
                j = stack.pop()
                self.match[i], self.match[j] = j, i
        self.pkg = ''
        self.imports, self.wild = {}, []
        i = 0
        while i < self.n:
            if self.t[i] in ('package', 'import') and (i == 0 or self.nl[i] or self.t[i - 1] == ';'):
                j, name = i + 1, []
                while j < self.n and (self.k[j] == 'id' or self.t[j] in ('.', '*')) and not (self.nl[j] and j > i + 1):
                    name.append(self.t[j])
                    j += 1
                full = ''.join(name)
                alias = None
                if j + 1 < self.n and self.t[j] == 'as':
                    alias = self.t[j + 1]
                if self.t[i] == 'package':
                    self.pkg = full
                elif full.endswith('.*'):
                    self.wild.append(full[:-2])
                else:
                    self.imports[alias or full.split('.')[-1]] = full
                i = j
            else:
                i += 1
        self.classes = []
        self.owner = None

    def text(self, a, b):
        return ' '.join(self.t[a:b])


def angle_back(s, j):
    """index of the '<' that opens the generic argument list ending at '>' j, or -1"""
    depth = 0
    while j >= 0:
        if s.t[j] == '>':
            depth += 1
        elif s.t[j] == '<':
            depth -= 1
            if depth == 0:
                return j
        elif s.t[j] in (';', '{', '}', '(', ')', '=') or s.k[j] not in ('id', 'op'):
            return -1
        j -= 1
    return -1


def angle_fwd(s, j):
    depth = 0
    while j < s.n:
        if s.t[j] == '<':
            depth += 1
        elif s.t[j] == '>':
            depth -= 1
            if depth == 0:
                return j
        elif s.t[j] in (';', '{', '}', '(', ')', '='):
            return -1
        j += 1
    return -1


def type_back(s, j):
    """start index of the type ending at token j (Foo, a.b.Foo, Foo<Bar>, Foo[]), or -1"""
    while True:
        if s.t[j] == ']' and s.t[j - 1] == '[':
            j -= 2
            continue
        if s.t[j] == '>':
            j = angle_back(s, j)
            if j < 1:
                return -1
            j -= 1
        if s.k[j] != 'id' or s.t[j] in KEYWORDS:
            return -1
        if j >= 2 and s.t[j - 1] == '.' and s.k[j - 2] == 'id':
            j -= 2
            continue
        return j


def simple_type(txt):
    """'final List<View>' -> 'List'; 'a.b.TextView?' -> 'a.b.TextView'"""
    txt = re.sub(r'<.*>', '', txt or '').replace('?', '').replace(' ', '').replace('[]', '')
    for m in ('final', '@NonNull', '@Nullable'):
        txt = txt.replace(m, '')
    return txt


class Frame:
    """a class body, an anonymous class body or a function body"""
    def __init__(self, kind, src, start, end, up):
        self.kind, self.src, self.start, self.end, self.up = kind, src, start, end, up
        self.vars = {}  # name -> Var
        self.cls = None  # enclosing class (Cls)
        self.name = None
        self.params = []  # [(name, type)]
        self.ctor = False

    def bind_params(self, params):
        """the parameters (name, type) of this frame, each a variable that knows its position"""
        self.params = [(p[0], p[1]) for p in params]
        for q, p in enumerate(self.params):
            v = self.vars[p[0]] = Var(p[0], p[1], self)
            v.param = q


class Var:
    def __init__(self, name, typ, frame):
        self.name, self.type, self.frame = name, typ, frame
        self.rhs = []  # [(src, a, b, frame)]
        self.adds = []  # list elements: [(src, a, b, frame)]
        self.param = None  # index in frame.params


class Cls:
    def __init__(self, src, name, fq, outer):
        self.src, self.name, self.fq, self.outer = src, name, fq, outer
        self.super_raw = None
        self.super_args = None  # (a, b) tokens of the Kotlin header's super call
        self.frame = None
        self.kparams = []  # Kotlin primary constructor [(name, type, is_property)]
        self.methods = {}  # name -> [Frame]
        self.sup = None  # Cls or fq str
        self.subs = []
        self.anon = False


# ---------------------------------------------------------------- structure
class Tree:
    def __init__(self):
        self.srcs = []
        self.classes = {}  # fq -> Cls
        self.by_name = {}  # simple name -> [Cls]
        self.calls = {}  # name -> [(src, i)]: name followed by '('
        self.qassign = []  # (src, frame, recv, name, a, b)

    def load(self):
        for base in SOURCES:
            for d, _, fs in os.walk(os.path.join(ROOT, base)):
                for f in sorted(fs):
                    if f.endswith('.java') or f.endswith('.kt'):
                        self.srcs.append(Src(os.path.join(d, f)))
        for s in self.srcs:
            self.structure(s)
        for c in self.classes.values():
            self.by_name.setdefault(c.name, []).append(c)
        for c in self.classes.values():
            if c.super_raw:
                c.sup = self.resolve_type(c.super_raw, c.src, c.outer or c)
                if isinstance(c.sup, Cls):
                    c.sup.subs.append(c)
        for s in self.srcs:
            self.declarations(s)

    # -- classes and frames
    def header(self, s, i, outer):
        """parse the class header at keyword i; returns (Cls, index of body '{' or -1)"""
        kw = s.t[i]
        j = i + 1
        if kw == 'object' and s.t[j] == ':':
            return None, -1
        if s.k[j] != 'id':
            if kw == 'object':  # companion object
                name = 'Companion'
            else:
                return None, -1
        else:
            name = s.t[j]
            j += 1
        fq = (outer.fq if outer else (s.pkg + '.' if s.pkg else '')) + ('.' if outer else '') + name
        c = Cls(s, name, fq, outer)
        if j < s.n and s.t[j] == '<':
            e = angle_fwd(s, j)
            j = e + 1 if e > 0 else j
        if s.kt:
            while j < s.n:
                if s.t[j] == '@':
                    j += 2
                    while j < s.n and s.t[j] == '.':
                        j += 2
                    if j < s.n and s.t[j] == '(' and not s.nl[j]:
                        j = s.match[j] + 1
                elif s.t[j] in MODIFIERS or s.t[j] == 'constructor':
                    j += 1
                else:
                    break
            if j < s.n and s.t[j] == '(' and not s.nl[j]:
                e = s.match[j]
                c.kparams = self.params(s, j, e)
                j = e + 1
            if j < s.n and s.t[j] == ':':
                j += 1
                first = True
                while j < s.n:
                    a = j
                    while j < s.n and (s.k[j] == 'id' or s.t[j] == '.') and s.t[j] not in ('by', 'where'):
                        j += 1
                    typ = s.text(a, j).replace(' ', '')
                    if j < s.n and s.t[j] == '<':
                        e = angle_fwd(s, j)
                        j = e + 1 if e > 0 else j + 1
                    if j < s.n and s.t[j] == '(':
                        if first or c.super_raw is None:
                            c.super_raw, c.super_args = typ, (j, s.match[j])
                        j = s.match[j] + 1
                    first = False
                    if j < s.n and s.t[j] == 'by':
                        j += 2
                    if j < s.n and s.t[j] == ',':
                        j += 1
                        continue
                    break
            while j < s.n and s.t[j] not in ('{',) and not (s.nl[j] and s.t[j] != 'where'):
                if s.t[j] in ('}', '=', ';'):
                    break
                j += 1
            return c, (j if j < s.n and s.t[j] == '{' else -1)
        # Java
        while j < s.n and s.t[j] != '{' and s.t[j] != ';':
            if s.t[j] == 'extends' and kw == 'class':
                a = j + 1
                e = a
                while e < s.n and (s.k[e] == 'id' and s.t[e] != 'implements' and (e == a or s.t[e - 1] == '.')
                                   or s.t[e] == '.'):
                    e += 1
                c.super_raw = s.text(a, e).replace(' ', '')
                j = e
                continue
            j += 1
        return c, (j if j < s.n and s.t[j] == '{' else -1)

    def params(self, s, o, e):
        """[(name, type, is_property)] of the parameter list (o..e)"""
        out = []
        a = o + 1
        depth = 0
        parts = []
        for j in range(o + 1, e + 1):
            if j == e or (s.t[j] == ',' and depth == 0):
                parts.append((a, j))
                a = j + 1
            elif s.t[j] in OPEN:
                depth += 1
            elif s.t[j] in CLOSE:
                depth -= 1
            elif s.t[j] == '<':
                depth += 1
            elif s.t[j] == '>':
                depth -= 1
        for a, b in parts:
            # drop annotations
            keep, j = [], a
            while j < b:
                if s.t[j] == '@':
                    j += 2
                    while j < b and s.t[j] == '.':
                        j += 2
                    if j < b and s.t[j] == '(':
                        j = s.match[j] + 1
                    continue
                keep.append(j)
                j += 1
            if not keep:
                continue
            if s.kt:
                prop = any(s.t[x] in ('val', 'var') for x in keep)
                keep = [x for x in keep if s.t[x] not in MODIFIERS and s.t[x] not in ('val', 'var')]
                if len(keep) >= 2 and s.t[keep[1]] == ':':
                    end = len(keep)
                    for q, x in enumerate(keep):
                        if s.t[x] == '=':
                            end = q
                            break
                    out.append((s.t[keep[0]], ''.join(s.t[x] for x in keep[2:end]), prop))
            else:
                keep = [x for x in keep if s.t[x] not in MODIFIERS]
                if keep and s.k[keep[-1]] == 'id':
                    out.append((s.t[keep[-1]], ''.join(s.t[x] for x in keep[:-1]), False))
        return out

    def classify(self, s, k):
        """what the '{' at k opens: ('method', name, o, e) / ('anon', type) / None for a block"""
        j = k - 1
        if j < 0:
            return None
        if s.kt:
            if s.t[j] == 'init':
                return ('method', 'init', -1, -1)
            # object : Type(...) {
            q = j
            if s.t[q] == ')':
                q = s.match[q] - 1
            while q > 0 and (s.k[q] == 'id' or s.t[q] in ('.', '>', '<')) and s.t[q] != 'object':
                q -= 1
            if s.t[q] == ':' and s.t[q - 1] == 'object':
                return ('anon', s.text(q + 1, j + 1 if s.t[j] != ')' else s.match[j]).replace(' ', ''))
            # fun name(...) [: Type] {
            q = j
            if s.t[q] != ')':
                while q > 0 and (s.k[q] == 'id' or s.t[q] in ('.', '?', '<', '>', ',', '*')):
                    q -= 1
                if s.t[q] != ':':
                    return None
                q -= 1
                if s.t[q] != ')':
                    return None
            o = s.match[q]
            if o < 1:
                return None
            nm = o - 1
            if s.t[nm] in ('super', 'this') and s.t[nm - 1] == ':' and s.t[nm - 2] == ')':
                o2 = s.match[nm - 2]
                if o2 > 0 and s.t[o2 - 1] == 'constructor':
                    return ('method', 'constructor', o2, nm - 2)
            if s.t[nm] == 'constructor':
                return ('method', 'constructor', o, q)
            if s.t[nm] in ('get', 'set') and s.t[nm - 1] != 'fun':
                return ('method', s.t[nm], o, q)
            p = nm - 1
            for _ in range(8):
                if p < 0:
                    break
                if s.t[p] == 'fun':
                    return ('method', s.t[nm], o, q)
                if s.k[p] == 'id' or s.t[p] in ('.', '<', '>', ','):
                    p -= 1
                    continue
                break
            return None
        # Java
        if s.k[j] == 'id' and s.t[j] not in ('else', 'try', 'finally', 'do', 'static'):
            q = j
            while q > 0 and (s.k[q] == 'id' or s.t[q] in ('.', ',')) and s.t[q] != 'throws':
                q -= 1
            if s.t[q] != 'throws':
                return None
            j = q - 1
        if s.t[j] != ')':
            return None
        o = s.match[j]
        nm = o - 1
        if nm < 0 or s.k[nm] != 'id' or s.t[nm] in KEYWORDS:
            return None
        p = nm - 1
        if s.t[p] == '>':
            p = angle_back(s, p) - 1
        while p > 0 and s.t[p] == '.' and s.k[p - 1] == 'id':
            p -= 2
        if s.t[p] == 'new':
            q = o - 1
            a = q
            while a > 0 and (s.k[a - 1] == 'id' or s.t[a - 1] == '.') and s.t[a - 1] != 'new':
                a -= 1
            return ('anon', s.text(a, q + 1).replace(' ', ''))
        if s.t[p] == '.' or s.t[p] == '=' or s.t[p] == '->':
            return None
        return ('method', s.t[nm], o, j)

    def structure(self, s):
        owner = [None] * s.n
        top = Frame('file', s, 0, s.n, None)
        stack = [top]  # frames and blocks
        pending = {}  # '{' index -> Cls

        def named(fr):
            while fr is not None and fr.kind not in ('class',):
                fr = fr.up
            return fr.cls if fr else None

        bodiless = []
        for i in range(s.n):
            t = s.t[i]
            fr = stack[-1]
            real = fr
            while real.kind == 'block':
                real = real.up
            owner[i] = fr
            if t in ('class', 'interface', 'enum', 'object') and s.k[i] == 'id' and (i == 0 or s.t[i - 1] not in ('.', '::', '@')) \
                    and not (t == 'enum' and i + 1 < s.n and s.t[i + 1] == 'class') and (i + 1 < s.n and (s.k[i + 1] == 'id' or t == 'object')):
                if t == 'object' and not s.kt:
                    continue
                outer = named(real)
                c, body = self.header(s, i, outer)
                if c is not None:
                    self.classes.setdefault(c.fq, c)
                    c = self.classes[c.fq]
                    s.classes.append(c)
                    if body >= 0:
                        pending[body] = c
                    else:
                        # a Kotlin class without body: a frame for its header parameters
                        f = Frame('class', s, i, i, real)
                        f.cls = c
                        c.frame = f
                        f.bind_params(c.kparams)
                continue
            if t == 'constructor' and s.kt and real.kind == 'class' and i + 1 < s.n and s.t[i + 1] == '(':
                c = real.cls
                e = s.match[i + 1]
                end = e
                if e + 2 < s.n and s.t[e + 1] == ':' and s.t[e + 2] in ('super', 'this') and s.t[e + 3] == '(':
                    end = s.match[e + 3]
                if end + 1 < s.n and s.t[end + 1] != '{':
                    f = Frame('method', s, i, end, fr)
                    f.name, f.cls, f.ctor = 'constructor', c, True
                    f.bind_params(self.params(s, i + 1, e))
                    c.methods.setdefault('constructor', []).append(f)
                    bodiless.append(f)
            if t == '{':
                e = s.match[i]
                if i in pending:
                    c = pending.pop(i)
                    f = Frame('class', s, i, e, real)
                    f.cls = c
                    c.frame = f
                    f.bind_params(c.kparams)
                    stack.append(f)
                    continue
                kind = self.classify(s, i)
                if kind and kind[0] == 'anon':
                    outer = named(real)
                    c = Cls(s, kind[1].split('.')[-1], '%s$%d' % (outer.fq if outer else s.rel, i), outer)
                    c.anon = True
                    c.super_raw = kind[1]
                    self.classes[c.fq] = c
                    f = Frame('class', s, i, e, fr)
                    f.cls = c
                    c.frame = f
                    stack.append(f)
                    continue
                if kind and kind[0] == 'method' and real.kind in ('class', 'method'):
                    f = Frame('method', s, i, e, fr)
                    f.name = kind[1]
                    c = named(real)
                    f.cls = c
                    if kind[2] >= 0:
                        f.bind_params(self.params(s, kind[2], kind[3]))
                    if c is not None and real.kind == 'class':  # not a method of an anonymous class
                        f.ctor = f.name in (c.name, 'constructor')
                        c.methods.setdefault(f.name, []).append(f)
                    stack.append(f)
                    continue
                b = Frame('block', s, i, e, fr)
                stack.append(b)
            elif t == '}':
                if len(stack) > 1:
                    stack.pop()
        for f in bodiless:
            for j in range(f.start, f.end + 1):
                owner[j] = f
        s.owner = owner

    # -- declarations and assignments
    def expr_end(self, s, a):
        """end (exclusive) of the expression starting at a"""
        depth = 0
        j = a
        while j < s.n:
            t = s.t[j]
            if j > a and s.kt and depth == 0 and s.nl[j]:
                prev = s.t[j - 1]
                if not (t in ('.', '?.', '?:', '&&', '||', '+', '-', '*', '/', 'as', 'else', ')', ':') or
                        prev in ('=', '(', ',', '.', '+', '-', '&&', '||', '->', '?:', 'as', 'else', '?', ':', '!!.')):
                    return j
            if t in OPEN:
                depth += 1
            elif t in CLOSE:
                if depth == 0:
                    return j
                depth -= 1
            elif depth == 0 and (t == ';' or (t == ',' and not s.kt)):
                return j
            j += 1
        return j

    def declarations(self, s):
        for i in range(s.n):
            if s.k[i] != 'id':
                continue
            fr = s.owner[i]
            if fr is None or fr.kind == 'file':
                continue
            t = s.t[i]
            nxt = s.t[i + 1] if i + 1 < s.n else ''
            p = s.paren[i]
            in_args = p >= 0 and s.t[p - 1] not in ('for', 'try')
            if s.kt:
                if t in ('val', 'var') and i + 1 < s.n and s.k[i + 1] == 'id' and not in_args:
                    name = s.t[i + 1]
                    if name in fr.vars and fr.vars[name].param is not None and fr.kind == 'class':
                        continue
                    j = i + 2
                    typ = ''
                    if j < s.n and s.t[j] == ':':
                        a = j + 1
                        j = a
                        while j < s.n and (s.k[j] == 'id' or s.t[j] in ('.', '?', '<', '>', ',')) and not (s.nl[j] and j > a) \
                                and s.t[j] not in ('get', 'set', 'by'):
                            j += 1
                        typ = s.text(a, j).replace(' ', '')
                    v = fr.vars.get(name)
                    if v is None:
                        v = fr.vars[name] = Var(name, typ, fr)
                    if j < s.n and s.t[j] == '=':
                        v.rhs.append((s, j + 1, self.expr_end(s, j + 1), fr))
                    elif j + 3 < s.n and s.t[j] == 'get' and s.t[j + 1] == '(' and s.t[j + 3] == '=':
                        v.rhs.append((s, j + 4, self.expr_end(s, j + 4), fr))
                    elif j + 1 < s.n and s.t[j] == 'by' and s.t[j + 1] == 'lazy' and s.t[j + 2] == '{':
                        v.rhs.append((s, j + 3, s.match[j + 2], fr))
                    continue
            else:
                if nxt in ('=', ';', ',', ':') and s.t[i - 1] not in ('.',) and not in_args:
                    st = type_back(s, i - 1) if s.k[i - 1] == 'id' or s.t[i - 1] in ('>', ']') else -1
                    if st > 0 and not (nxt == ':' and s.t[st - 1] != '('):
                        before = s.t[st - 1]
                        if before in (';', '{', '}', '(', ')', ',', ':') or before in MODIFIERS or s.t[st - 2] == '@':
                            typ = s.text(st, i).replace(' ', '')
                            if t not in fr.vars or fr.vars[t].param is None:
                                fr.vars.setdefault(t, Var(t, typ, fr)).type = typ
                            if nxt == '=':
                                fr.vars[t].rhs.append((s, i + 2, self.expr_end(s, i + 2), fr))
                                continue
            if nxt == '=' and (i + 2 >= s.n or s.t[i + 2] != '='):
                prev = s.t[i - 1]
                a, b = i + 2, self.expr_end(s, i + 2)
                if prev == '.' and s.t[i - 2] == 'this':
                    self.qassign.append((s, fr, 'this', t, a, b))
                elif prev == '.' and s.k[i - 2] == 'id' and s.t[i - 3] != '.':
                    self.qassign.append((s, fr, s.t[i - 2], t, a, b))
                elif prev != '.' and not (s.kt and prev in ('val', 'var')):
                    self.qassign.append((s, fr, None, t, a, b))
            elif nxt == '.' and i + 3 < s.n and s.t[i + 2] == 'add' and s.t[i + 3] == '(' and s.t[i - 1] != '.':
                o, e = i + 3, s.match[i + 3]
                args = split_args(s, o, e)
                if args:
                    self.qassign.append((s, fr, '+add', t, args[-1][0], args[-1][1]))
            if nxt == '(' and t not in KEYWORDS:
                self.calls.setdefault(t, []).append((s, i))

    # -- types
    def resolve_type(self, name, s, cls):
        """the Cls (tree) or fq name (library) that the simple or dotted name means in s, or None"""
        name = simple_type(name)
        if not name:
            return None
        head, _, rest = name.partition('.')
        if rest and head[:1].islower():
            c = self.classes.get(name)
            return c if c else name
        base = self._resolve1(head, s, cls)
        if base is None:
            return None
        if not rest:
            return base
        fq = (base.fq if isinstance(base, Cls) else base) + '.' + rest
        return self.classes.get(fq, fq)

    def _resolve1(self, name, s, cls):
        c = cls
        while c is not None:
            n = self.classes.get(c.fq + '.' + name)
            if n:
                return n
            if c.name == name and not c.anon:
                return c
            sup = c.sup if isinstance(c.sup, Cls) else None
            while sup is not None:
                n = self.classes.get(sup.fq + '.' + name)
                if n:
                    return n
                sup = sup.sup if isinstance(sup.sup, Cls) else None
            c = c.outer
        if name in s.imports:
            fq = s.imports[name]
            return self.classes.get(fq, fq)
        fq = (s.pkg + '.' if s.pkg else '') + name
        if fq in self.classes:
            return self.classes[fq]
        for w in s.wild:
            if w + '.' + name in self.classes:
                return self.classes[w + '.' + name]
            if w + '.' + name in LIB:
                return w + '.' + name
        for p in ('android.widget.', 'android.view.', 'android.webkit.', 'java.lang.'):
            if p + name in LIB:
                return p + name
        cands = [c for c in self.by_name.get(name, []) if not c.anon]
        if len(cands) == 1:
            return cands[0]
        return None

    def ancestors(self, c):
        """c and its super classes in the tree, nearest first"""
        out = []
        while isinstance(c, Cls) and c not in out:
            out.append(c)
            c = c.sup
        return out

    def descendants(self, c):
        out, todo = [], [c]
        while todo:
            x = todo.pop()
            for d in x.subs:
                if d not in out:
                    out.append(d)
                    todo.append(d)
        return out

    def is_sub(self, a, b):
        """whether class a (Cls or fq) is b or extends it; None when the chain leaves what is known"""
        bfq = b.fq if isinstance(b, Cls) else b
        seen = 0
        while a is not None and seen < 40:
            seen += 1
            afq = a.fq if isinstance(a, Cls) else a
            if afq == bfq:
                return True
            if isinstance(a, Cls):
                if a.super_raw is None:
                    return False
                a = a.sup
                if a is None:
                    return None
            elif afq in LIB:
                a = LIB[afq]
            else:
                return None
        return False


def meth(fr):
    """the function or class frame around a block"""
    while fr is not None and fr.kind == 'block':
        fr = fr.up
    return fr


def named_res(s, a, b, kind):
    """names read through getIdentifier and the SDK's get{Id,Layout}ResourceId(context, "name")"""
    out = []
    helper = {'id': 'getIdResourceId', 'layout': 'getLayoutResourceId'}[kind]
    for j in range(a, b - 1):
        t = s.t[j]
        if t in (helper, 'getResourceId', 'getIdentifier') and s.t[j + 1] == '(':
            args = split_args(s, j + 1, s.match[j + 1])
            lits = [s.t[x][1:-1] for x, y in args if y - x == 1 and s.k[x] == 'str']
            if t == helper and len(args) == 2 and lits:
                out.append(lits[0])
            elif t != helper and len(lits) >= 2 and lits[1] == kind:
                out.append(lits[0])
    return out


def split_args(s, o, e):
    """[(a, b)] of the top-level arguments between '(' o and ')' e"""
    out, a, depth = [], o + 1, 0
    if e <= o + 1:
        return out
    for j in range(o + 1, e):
        t = s.t[j]
        if t in OPEN:
            depth += 1
        elif t in CLOSE:
            depth -= 1
        elif t == ',' and depth == 0:
            out.append((a, j))
            a = j + 1
    out.append((a, e))
    return out


# ---------------------------------------------------------------- layouts
class Elem:
    def __init__(self, tag, parent, text):
        self.tag, self.parent, self.text = tag, parent, text
        self.cls = tag if '.' in tag else FRAMEWORK_TAG.get(tag, 'android.widget.' + tag)


def load_layouts():
    strings = {}
    vals = os.path.join(RES, 'values')
    for f in sorted(os.listdir(vals)) if os.path.isdir(vals) else []:
        if f.endswith('.xml'):
            for e in ET.parse(os.path.join(vals, f)).getroot():
                if e.tag == 'string':
                    strings[e.get('name')] = ''.join(e.itertext())
    layouts = {}
    for d in sorted(os.listdir(RES)):
        if not d.startswith('layout'):
            continue
        for f in sorted(os.listdir(os.path.join(RES, d))):
            if not f.endswith('.xml'):
                continue
            ids = layouts.setdefault(f[:-4], {'file': os.path.join('src/main/res', d, f), 'ids': {}})['ids']

            def walk(x, parent):
                text = x.get(ANDROID + 'text')
                if text and text.startswith('@string/'):
                    text = strings.get(text[8:], text)
                el = Elem(x.tag, parent, text)
                i = x.get(ANDROID + 'id') or ''
                if '/' in i:
                    ids.setdefault(i.split('/', 1)[1], []).append(el)
                for c in x:
                    walk(c, el)
            walk(ET.parse(os.path.join(RES, d, f)).getroot(), None)
    return layouts


# ---------------------------------------------------------------- following views
EMPTY = frozenset()
FIND_ALIASES = ('findRequiredView', 'findRequiredViewAsType', 'findOptionalViewAsType')


class Engine:
    def __init__(self, tree):
        self.T = tree
        self.memo = {}
        self.busy = set()
        self.self_memo = {}
        self.holders_memo = {}
        self.layouts = {}
        self.by_names = {}  # (file, prefix) -> the ids a loop with a known range reads
        self.soft = set()  # (file, id) read by name over a range the scan cannot see
        self.unranged = []

    # -- frames
    def named(self, fr):
        while fr is not None and not (fr.kind == 'class' and not fr.cls.anon):
            fr = fr.up
        return fr.cls if fr else None

    def lookup_var(self, name, fr):
        while fr is not None:
            if name in fr.vars:
                return fr.vars[name]
            if fr.kind == 'class':
                for a in self.T.ancestors(fr.cls)[1:]:
                    if a.frame is not None and name in a.frame.vars:
                        return a.frame.vars[name]
            fr = fr.up
        return None

    def field(self, cls, name):
        for a in self.T.ancestors(cls):
            if a.frame is not None and name in a.frame.vars:
                return a.frame.vars[name]
        return None

    def link_assignments(self):
        T = self.T
        for s, fr, recv, name, a, b in T.qassign:
            if recv == '+add':
                v = self.lookup_var(name, fr)
                if v is not None:
                    v.adds.append((s, a, b, fr))
                continue
            if recv is None:
                v = self.lookup_var(name, fr)
                if v is None:
                    c = self.named(fr)
                    if c is None or c.frame is None:
                        continue
                    v = c.frame.vars[name] = Var(name, '', c.frame)
            elif recv == 'this':
                c = self.named(fr)
                v = self.field(c, name) if c else None
            else:
                rv = self.lookup_var(recv, fr)
                typ = T.resolve_type(rv.type, s, self.named(fr)) if rv is not None and rv.type else None
                v = self.field(typ, name) if isinstance(typ, Cls) else None
            if v is not None:
                v.rhs.append((s, a, b, fr))

    # -- token helpers
    def chain_start(self, s, j):
        """start of the primary chain that ends at token j"""
        while j >= 0:
            t = s.t[j]
            if t in (')', ']'):
                o = s.match[j]
                if o < 0:
                    return j + 1
                j = o
                if j > 0 and (s.k[j - 1] == 'id' or s.t[j - 1] == '>') and s.t[j - 1] not in KEYWORDS:
                    j -= 1
                    if s.t[j] == '>' and s.kt:
                        q = angle_back(s, j)
                        j = q - 1 if q > 0 else j
                    continue
                return j if not (j > 0 and s.t[j - 1] in ('.', '?.', '!!')) else j
            if s.k[j] == 'id' or s.k[j] == 'str':
                if j > 0 and s.t[j - 1] in ('.', '?.') and j > 1:
                    j -= 2
                    continue
                if j > 1 and s.t[j - 1] == '@' and s.t[j - 2] == 'this':
                    return j - 2
                if j > 0 and s.t[j - 1] == '!!':
                    j -= 1
                    continue
                return j
            if t == '!!':
                j -= 1
                continue
            return j + 1
        return 0

    def trim(self, s, a, b):
        """strip parentheses, casts, !! and a trailing `as T`; returns (a, b, cast type)"""
        cast = None
        while a < b:
            if s.t[a] == '(' and s.match[a] == b - 1:
                a, b = a + 1, b - 1
                continue
            if not s.kt and s.t[a] == '(' and s.match[a] < b - 1 and self.is_type(s, a + 1, s.match[a]):
                cast = s.text(a + 1, s.match[a]).replace(' ', '')
                a = s.match[a] + 1
                continue
            if s.t[b - 1] == '!!':
                b -= 1
                continue
            break
        if s.kt:
            depth = 0
            for j in range(a, b):
                if s.t[j] in OPEN:
                    depth += 1
                elif s.t[j] in CLOSE:
                    depth -= 1
                elif depth == 0 and s.t[j] == 'as':
                    cast = s.text(j + 1, b).replace(' ', '').lstrip('?')
                    b = j
                    break
        return a, b, cast

    def is_type(self, s, a, b):
        if a >= b or s.k[a] != 'id' or s.t[a] in KEYWORDS or not s.t[a][:1].isupper() and '.' not in s.t[a:b]:
            return False
        return all(s.k[j] == 'id' or s.t[j] in ('.', '<', '>', ',', '?', '[', ']') for j in range(a, b)) and \
            (s.t[a][:1].isupper() or any(s.t[j][:1].isupper() for j in range(a, b) if s.k[j] == 'id'))

    # -- what an expression holds
    def ev(self, s, a, b, fr, ctx, depth=0):
        key = (s.rel, a, b, id(fr), ctx.fq if ctx else None)
        if key in self.memo:
            return self.memo[key]
        if key in self.busy or depth > 40:
            return EMPTY
        self.busy.add(key)
        try:
            out = self._ev(s, a, b, fr, ctx, depth)[0]
        finally:
            self.busy.discard(key)
        self.memo[key] = out
        return out

    def alternatives(self, s, a, b):
        depth = 0
        q = -1
        for j in range(a, b):
            t = s.t[j]
            if t in OPEN:
                depth += 1
            elif t in CLOSE:
                depth -= 1
            elif depth == 0:
                if t == '?:':
                    return [(a, j), (j + 1, b)]
                if t == '?' and not s.kt and q < 0:
                    q = j
                elif t == ':' and q >= 0 and not s.kt:
                    return [(q + 1, j), (j + 1, b)]
        if s.kt and a < b and s.t[a] == 'if' and s.t[a + 1] == '(':
            c = s.match[a + 1]
            depth = 0
            for j in range(c + 1, b):
                t = s.t[j]
                if t in OPEN:
                    depth += 1
                elif t in CLOSE:
                    depth -= 1
                elif depth == 0 and t == 'else':
                    return [(c + 1, j), (j + 1, b)]
        return None

    def _ev(self, s, a, b, fr, ctx, depth):
        """(origins, type, var) of the expression a..b"""
        a, b, cast = self.trim(s, a, b)
        if a >= b:
            return EMPTY, None, None
        alts = self.alternatives(s, a, b)
        if alts:
            out = set()
            for x, y in alts:
                if s.kt and s.t[x] == '{' and s.match[x] == y - 1:
                    x, y = x + 1, y - 1
                out |= self.ev(s, x, y, fr, ctx, depth + 1)
            return frozenset(out), None, None
        cur, typ, var = EMPTY, None, None
        i = a
        t = s.t[i]
        here = self.named(fr)
        if t == 'new':
            j = i + 1
            while j < b and (s.k[j] == 'id' or s.t[j] == '.'):
                j += 1
            typ = self.T.resolve_type(s.text(i + 1, j).replace(' ', ''), s, here)
            if j < b and s.t[j] == '<':
                j = angle_fwd(s, j) + 1
            if j >= b or s.t[j] != '(':
                return EMPTY, None, None
            i = s.match[j] + 1
            if i < b and s.t[i] == '{':
                i = s.match[i] + 1
        elif t in ('this', 'super'):
            i += 1
            c = here
            if i + 1 < b and s.t[i] == '@':
                lab = s.t[i + 1]
                while c is not None and c.name != lab:
                    c = c.outer
                c = c or here
                i += 2
            if t == 'super' and i < b and s.t[i] == '(':
                return EMPTY, None, None
            cur, typ = frozenset([self.self_origin(c, ctx)]), c
        elif t == '(':
            e = s.match[i]
            cur, typ, var = self._ev(s, i + 1, e, fr, ctx, depth + 1)
            i = e + 1
        elif s.k[i] == 'id':
            j = i + 1
            if j < b and s.t[j] == '<' and s.kt:
                q = angle_fwd(s, j)
                if q > 0 and q + 1 < b and s.t[q + 1] == '(':
                    j = q + 1
            if j < b and s.t[j] == '(':
                e = s.match[j]
                cur, typ, var = self.call(None, None, None, t, s, i, j, e, fr, ctx, depth)
                i = e + 1
                if i < b and s.kt and s.t[i] == '{':
                    i = s.match[i] + 1
            else:
                v = self.lookup_var(t, fr)
                if v is not None:
                    typ = self.T.resolve_type(v.type, v.frame.src, self.named(v.frame)) if v.type else None
                    cur = self.var_value(v, s, i, fr, self.ctx_for(v.frame, ctx), depth)
                    var = v
                    if not cur and isinstance(typ, Cls) and self.has_self(typ):  # a dialog or view of the tree, made here
                        cur = frozenset([self.self_origin(typ, ctx)])
                elif t == 'itemView':
                    cur = self.item_view(here, ctx, depth)
                elif t == 'view' and s.kt:
                    cur = frozenset([self.self_origin(here, ctx)])
                else:
                    typ = self.T.resolve_type(t, s, here)
                i += 1
        else:
            return EMPTY, None, None
        if cast:
            typ = self.T.resolve_type(cast, s, here) or typ
        while i < b:
            t = s.t[i]
            if t == '!!':
                i += 1
                continue
            if t in ('.', '?.') and i + 1 < b:
                name = s.t[i + 1]
                j = i + 2
                if j < b and s.t[j] == '<' and s.kt:
                    q = angle_fwd(s, j)
                    if q > 0:
                        j = q + 1
                if j < b and s.t[j] == '(':
                    e = s.match[j]
                    cur, typ, var = self.call(cur, typ, var, name, s, i + 1, j, e, fr, ctx, depth)
                    i = e + 1
                    if i < b and s.kt and s.t[i] == '{':
                        i = s.match[i] + 1
                    continue
                cur, typ, var = self.prop(cur, typ, var, name, s, fr, ctx, depth)
                i = j
                continue
            if t == '[':
                cur = self.elements(var, ctx, depth)
                var, typ = None, None
                i = s.match[i] + 1
                continue
            return EMPTY, None, None
        return cur, typ, var

    def self_origin(self, c, ctx, view_id=None):
        if ctx is not None and c is not None and self.T.is_sub(ctx, c):
            return ('S', ctx, view_id, True)
        return ('S', c, view_id, False)

    def this_view(self, fr, ctx):
        c = self.named(fr)
        first = c
        while c is not None:
            if self.has_self(c):
                return self.self_origin(c, ctx)
            c = c.outer
        return self.self_origin(first, ctx)

    def content_before(self, s, ni, fr, ctx):
        """the layout a setContentView earlier in the same function shows, if any"""
        m = meth(fr)
        for j in range(ni - 1, m.start, -1):
            if s.t[j] == 'setContentView' and s.t[j + 1] == '(' and s.t[j - 1] != '.' and meth(s.owner[j]) is m:
                args = split_args(s, j + 1, s.match[j + 1])
                ls = self.layout_ints(s, args[0][0], args[0][1], s.owner[j], ctx) if args else set()
                return frozenset(('L', l, None) for l in ls)
        return EMPTY

    def has_self(self, c):
        return bool(self.self_layouts(c)) or any(self.self_layouts(d) for d in self.T.descendants(c))

    def with_ids(self, origins, ids):
        out = set()
        for o in origins:
            for i in ids:
                out.add(o[:2] + (i,) + o[3:])
        return frozenset(out)

    def call(self, cur, typ, var, name, s, ni, o, e, fr, ctx, depth):
        """value of calling name(o..e) on (cur, typ); cur None for an unqualified call"""
        args = split_args(s, o, e)
        here = self.named(fr)
        if name == 'findViewById' and args:
            ids = self.id_names(s, args[0][0], args[0][1], fr)[0]
            base = cur if cur is not None else self.content_before(s, ni, fr, ctx) or frozenset([self.this_view(fr, ctx)])
            return self.with_ids(base, ids), None, None
        if name in FIND_ALIASES and len(args) >= 2:
            ids = self.id_names(s, args[1][0], args[1][1], fr)[0]
            return self.with_ids(self.ev(s, args[0][0], args[0][1], fr, ctx, depth + 1), ids), None, None
        if name == 'castView' and args:
            return self.ev(s, args[0][0], args[0][1], fr, ctx, depth + 1), None, None
        if name == 'inflate':
            for x, y in args:
                ls = self.layout_ints(s, x, y, fr, ctx, depth)
                if ls:
                    return frozenset(('L', l, None) for l in ls), None, None
            return EMPTY, None, None
        if name in ('getView', 'requireView') and not args:
            if cur is None:
                return frozenset([self.this_view(fr, ctx)]), None, None
            if isinstance(typ, Cls):
                return frozenset([self.self_origin(typ, ctx)]), None, None
            return EMPTY, None, None
        if name in ('get', 'getOrNull', 'elementAt') and var is not None:
            return self.elements(var, ctx, depth), None, None
        if name in ('also', 'apply'):
            return cur if cur is not None else EMPTY, typ, var
        # a method of the tree: what it returns
        if cur is None:
            cands = self.methods_in_scope(name, fr, ctx, len(args))
        elif isinstance(typ, Cls):
            cands = [(m, typ) for m in self.find_methods(typ, name, len(args))]
        else:
            cands = []
        out = set()
        rtyp = None
        for m, c in cands[:4]:
            for x, y in self.returns(m):
                out |= self.ev(m.src, x, y, m, c, depth + 1)
        if cur is None and not cands:
            # a constructor call in Kotlin, or a library call
            rtyp = self.T.resolve_type(name, s, here) if name[:1].isupper() else None
        return frozenset(out), rtyp, None

    def prop(self, cur, typ, var, name, s, fr, ctx, depth):
        if name == 'itemView':
            if isinstance(typ, Cls):
                out = set()
                for h in self.holders(typ, fr):
                    out |= self.item_view(h, h, depth)
                return frozenset(out), None, None
            return EMPTY, None, None
        if name == 'view' and s.kt and isinstance(typ, Cls):
            return frozenset([self.self_origin(typ, ctx)]), None, None
        if isinstance(typ, Cls):
            out = set()
            vt = None
            for h in self.holders(typ, fr):
                v = self.field(h, name)
                if v is not None:
                    out |= self.var_origins(v, h, depth)
                    vt = v
            if vt is not None:
                return frozenset(out), (self.T.resolve_type(vt.type, vt.frame.src, self.named(vt.frame)) if vt.type else None), vt
        return EMPTY, None, None

    def holders(self, typ, fr):
        """the classes a value declared as typ is made from, where the enclosing file makes them"""
        top = self.named(fr)
        while top is not None and top.outer is not None:
            top = top.outer
        key = (typ.fq, top.fq if top else None)
        if key in self.holders_memo:
            return self.holders_memo[key]
        out = []
        if top is not None and top.frame is not None and self.T.descendants(typ):
            s = top.src
            for j in range(top.frame.start, min(top.frame.end, s.n - 1)):
                if s.k[j] == 'id' and s.t[j + 1] == '(' and (s.t[j - 1] == 'new' or s.kt) and s.t[j][:1].isupper():
                    c = self.T.resolve_type(s.t[j], s, self.named(s.owner[j]))
                    if isinstance(c, Cls) and self.T.is_sub(c, typ) and c not in out:
                        out.append(c)
        self.holders_memo[key] = out or [typ]
        return self.holders_memo[key]

    def item_view(self, c, ctx, depth):
        """ViewHolder.itemView of a c: the first argument c's constructors pass to super"""
        if c is None:
            return EMPTY
        out = set()
        for a in self.T.ancestors(c):
            sites = self.super_calls(a)
            for s, x, y, fr in sites:
                out |= self.ev(s, x, y, fr, ctx, depth + 1)
            if sites:
                break
        return frozenset(out)

    def super_calls(self, c):
        """[(src, a, b, frame)] of the first argument of c's super(...) calls"""
        out = []
        s = c.src
        if c.super_args:
            args = split_args(s, c.super_args[0], c.super_args[1])
            if args:
                out.append((s, args[0][0], args[0][1], c.frame))
        for m in c.methods.get(c.name, []) + c.methods.get('constructor', []):
            for j in range(m.start, m.end):
                if s.t[j] == 'super' and s.t[j + 1] == '(' and meth(s.owner[j]) is m:
                    args = split_args(s, j + 1, s.match[j + 1])
                    if args:
                        out.append((s, args[0][0], args[0][1], m))
            if s.kt and m.name == 'constructor' and s.t[m.start] == '{':
                # constructor(...) : super(view) {
                q = m.start - 1
                while q > 0 and s.t[q] != 'constructor' and q > m.start - 60:
                    if s.t[q] == 'super' and s.t[q + 1] == '(':
                        args = split_args(s, q + 1, s.match[q + 1])
                        if args:
                            out.append((s, args[0][0], args[0][1], m))
                    q -= 1
        return out

    def elements(self, var, ctx, depth):
        if var is None:
            return EMPTY
        out = set()
        for s, a, b, fr in var.adds:
            out |= self.ev(s, a, b, fr, self.ctx_for(fr, ctx), depth + 1)
        return frozenset(out)

    def ctx_for(self, fr, ctx):
        c = self.named(fr)
        if ctx is not None and c is not None and self.T.is_sub(ctx, c):
            return ctx
        if ctx is not None and c is not None and c.name.endswith('_ViewBinding'):
            tgt = self.binding_target(c)
            if isinstance(tgt, Cls) and self.T.is_sub(ctx, tgt):
                return ctx  # a binding setting the fields of this target
        return c

    def binding_target(self, b):
        ctors = [f for f in b.methods.get(b.name, []) if len(f.params) == 2]
        return self.T.resolve_type(ctors[0].params[0][1], b.src, b) if ctors else None

    def var_value(self, v, s, pos, fr, ctx, depth):
        """what a variable holds where pos reads it: the assignments before pos (for a field, those
        of the same function), back to one that always runs first; else all it is ever given"""
        local = v.frame.kind != 'class'
        before = sorted((r for r in v.rhs if r[0] is s and r[1] < pos and (local or meth(r[3]) is meth(fr))),
                        key=lambda r: -r[1])
        out = set()
        for r in before:
            out |= self.ev(s, r[1], r[2], r[3], self.ctx_for(r[3], ctx), depth + 1)
            if self.dominates(s, r[1], pos):
                return frozenset(out)
        if not before or (not local and not out):
            return self.var_origins(v, ctx, depth)
        if v.param is not None:
            out |= self.param_origins(v.frame, v.param, ctx, depth)
        return frozenset(out)

    def dominates(self, s, a, pos):
        """whether the assignment whose value starts at a runs on every way to pos"""
        j = a - 2  # the name
        f = s.owner[j]
        if not (f.start <= pos <= f.end):
            return False
        st = j
        if s.t[j - 1] == '.':
            st = j - 2
        elif s.kt and s.t[j - 1] in ('val', 'var'):
            st = j - 1
        elif s.k[j - 1] == 'id' or s.t[j - 1] in ('>', ']'):
            tb = type_back(s, j - 1)
            st = tb if tb > 0 else j
        prev = s.t[st - 1]
        if prev == 'else' or prev == '->' or (prev == ')' and s.t[s.match[st - 1] - 1] in ('if', 'for', 'while')):
            return False
        return True

    def var_origins(self, v, ctx, depth=0):
        key = ('var', id(v), ctx.fq if ctx else None)
        if key in self.memo:
            return self.memo[key]
        if key in self.busy:
            return EMPTY
        self.busy.add(key)
        out = set()
        owner = self.named(v.frame) if v.frame.kind == 'class' else None
        try:
            for s, a, b, fr in v.rhs:
                f = self.named(fr)
                if owner is not None and f is not None and f is not owner and self.T.is_sub(f, owner) \
                        and not (ctx is not None and self.T.is_sub(ctx, f)):
                    continue  # set by another subclass
                out |= self.ev(s, a, b, fr, self.ctx_for(fr, ctx), depth + 1)
            if v.param is not None:
                out |= self.param_origins(v.frame, v.param, ctx, depth)
        finally:
            self.busy.discard(key)
        self.memo[key] = frozenset(out)
        return self.memo[key]

    def param_origins(self, m, k, ctx, depth, want='view'):
        """what the k-th parameter of function (or Kotlin class header) m receives at its call sites"""
        c = self.named(m) if m.kind == 'class' else m.cls
        if c is None:
            return EMPTY
        if m.name == 'onViewCreated' and k == 0:
            return frozenset([self.this_view(m, ctx)])
        if c.name.endswith('_ViewBinding') and m.ctor and len(m.params) == 2 and k == 1:
            # ButterKnife.bind(target, view) makes the binding of the target's class, on its view
            b = ctx if isinstance(ctx, Cls) and ctx.name.endswith('_ViewBinding') else c
            tgt = self.binding_target(b)
            if isinstance(ctx, Cls) and b is c and isinstance(tgt, Cls) and self.T.is_sub(ctx, tgt):
                return frozenset([('S', ctx, None, True)])
            return frozenset([('S', tgt, None, False)]) if isinstance(tgt, Cls) else EMPTY
        out = set()
        for s, a, b, fr, cx in self.call_sites(m, c, ctx):
            args = split_args(s, a, b)
            if k < len(args):
                x, y = args[k]
                if want == 'view':
                    out |= self.ev(s, x, y, fr, cx, depth + 1)
                else:
                    out |= self.layout_ints(s, x, y, fr, cx, depth + 1)
        return frozenset(out)

    def call_sites(self, m, c, ctx):
        """[(src, '(' index, ')' index, frame, context)] of the calls that reach m"""
        T = self.T
        n = len(m.params)
        out = []
        ctor = m.kind == 'class' or m.ctor
        if ctor:
            if ctx is not None and ctx is not c and T.is_sub(ctx, c):
                d = ctx
                while isinstance(d, Cls) and d.sup is not c:
                    d = d.sup
                if isinstance(d, Cls):
                    s = d.src
                    if d.super_args:
                        out.append((s, d.super_args[0], d.super_args[1], d.frame, ctx))
                    for f in d.methods.get(d.name, []) + d.methods.get('constructor', []):
                        for j in range(max(0, f.start - 40), f.end):
                            if s.t[j] == 'super' and j + 1 < s.n and s.t[j + 1] == '(' and (meth(s.owner[j]) is f or j < f.start):
                                out.append((s, j + 1, s.match[j + 1], f, ctx))
                return [x for x in out if self.arity_ok(x, m)]
            for s, j in T.calls.get(c.name, []):
                if s.t[j - 1] == '.' and s.t[j - 2] != 'new' and not (j > 2 and s.t[j - 3] == 'new'):
                    continue
                if not s.kt and s.t[j - 1] != 'new' and s.t[j - 1] != '.':
                    continue
                fr = s.owner[j]
                if T.resolve_type(c.name, s, self.named(fr)) is not c:
                    continue
                out.append((s, j + 1, s.match[j + 1], fr, self.named(fr)))
            s = c.src
            for f in c.methods.get(c.name, []) + c.methods.get('constructor', []):
                for j in range(max(0, f.start - 40), f.end):
                    if s.t[j] == 'this' and j + 1 < s.n and s.t[j + 1] == '(' and (meth(s.owner[j]) is f or (j < f.start and s.kt)):
                        out.append((s, j + 1, s.match[j + 1], f, c))
            return [x for x in out if self.arity_ok(x, m)]
        family = set(x.fq for x in T.ancestors(c)) | set(x.fq for x in T.descendants(c))
        unique = sum(1 for x in T.classes.values() for f in x.methods.get(m.name, []) if len(f.params) == n) == 1
        for s, j in T.calls.get(m.name, []):
            if s.t[j - 1] in ('fun', 'new') or (not s.kt and s.owner[j] is not None and meth(s.owner[j]).kind == 'class'):
                continue
            fr = s.owner[j]
            if fr is None or fr.kind == 'file':
                continue
            site = self.named(fr)
            if s.t[j - 1] in ('.', '?.'):
                st = self.chain_start(s, j - 2)
                rt = None
                if st == j - 2 and s.k[st] == 'id':
                    if s.t[st] in ('this', 'super'):
                        rt = site
                    else:
                        v = self.lookup_var(s.t[st], fr)
                        rt = T.resolve_type(v.type, v.frame.src, self.named(v.frame)) if v is not None and v.type \
                            else T.resolve_type(s.t[st], s, site)
                if not (isinstance(rt, Cls) and rt.fq in family) and not (rt is None and unique):
                    continue
                cx = rt if isinstance(rt, Cls) else site
            else:
                ok = False
                x = site
                while x is not None:
                    if x.fq in family:
                        ok = True
                        break
                    x = x.outer
                if not ok:
                    continue
                cx = ctx if ctx is not None and site is not None and T.is_sub(ctx, site) else site
            out.append((s, j + 1, s.match[j + 1], fr, cx))
        return [x for x in out if self.arity_ok(x, m)]

    def arity_ok(self, site, m):
        """whether the call site can reach m: its argument count, and numbers only where m takes one"""
        s, a, b, fr = site[0], site[1], site[2], site[3]
        args = split_args(s, a, b)
        n = len(m.params)
        if not (len(args) == n or (m.src.kt and len(args) < n)):
            return False
        for (x, y), (_, ptype) in zip(args, m.params):
            num = simple_type(ptype).lower() in NUMBERS
            if y - x == 1 and s.k[x] == 'num' and not num:
                return False
            if y - x == 1 and s.k[x] == 'id':
                v = self.lookup_var(s.t[x], fr)
                if v is not None and v.type and (simple_type(v.type).lower() in NUMBERS) != num:
                    return False
                if v is not None and v.type and not num:
                    at = self.T.resolve_type(v.type, v.frame.src, self.named(v.frame))
                    pt = self.T.resolve_type(ptype, m.src, m.cls)
                    if at is not None and pt is not None and self.T.is_sub(at, pt) is False:
                        return False
        return True

    def methods_in_scope(self, name, fr, ctx, n):
        """[(function frame, context)] an unqualified call name(...) can reach"""
        c = self.named(fr)
        while c is not None:
            start = ctx if ctx is not None and self.T.is_sub(ctx, c) else c
            ms = self.find_methods(start, name, n)
            if ms:
                return [(m, start) for m in ms]
            c = c.outer
        return []

    def find_methods(self, c, name, n):
        for a in self.T.ancestors(c):
            ms = [m for m in a.methods.get(name, []) if len(m.params) == n]
            if ms:
                return ms
        return []

    def returns(self, m):
        s = m.src
        out = []
        for j in range(m.start, m.end):
            if s.t[j] == 'return' and meth(s.owner[j]) is m:
                out.append((j + 1, self.T.expr_end(s, j + 1)))
        return out

    def layout_ints(self, s, a, b, fr, ctx, depth=0):
        """the layouts an int expression names (R.layout.x, a variable, a getLayoutId() call)"""
        if depth > 30:
            return set()
        out = set(named_res(s, a, b, 'layout'))
        for j in range(a, b - 2):
            if s.t[j] == 'R' and s.t[j + 1] == '.' and s.t[j + 2] == 'layout' and j + 4 < s.n:
                out.add(s.t[j + 4])
        if out:
            return out
        a, b, _ = self.trim(s, a, b)
        if b - a == 1 and s.k[a] == 'id':
            v = self.lookup_var(s.t[a], fr)
            if v is not None:
                for s2, x, y, f2 in v.rhs:
                    out |= self.layout_ints(s2, x, y, f2, self.ctx_for(f2, ctx), depth + 1)
                if v.param is not None:
                    out |= self.param_origins(v.frame, v.param, ctx, depth + 1, want='int')
        elif b - a == 3 and s.k[a] == 'id' and s.t[a + 1] == '(':
            for m, c in self.methods_in_scope(s.t[a], fr, ctx, 0):
                for x, y in self.returns(m):
                    out |= self.layout_ints(m.src, x, y, m, c, depth + 1)
        return out

    # -- a class's own view
    def self_layouts(self, c):
        """the layouts an instance of c shows as its own view: onCreateView, setContentView, inflate into this"""
        if c is None:
            return set()
        if c.fq in self.self_memo:
            return self.self_memo[c.fq]
        self.self_memo[c.fq] = set()
        out = set()
        chain = self.T.ancestors(c)
        for a in chain:
            ms = a.methods.get('onCreateView', [])
            if ms:
                for m in ms:
                    for x, y in self.returns(m):
                        out |= {o[1] for o in self.ev(m.src, x, y, m, c) if o[0] == 'L'}
                break
        for a in chain:
            if a.frame is None:
                continue
            s = a.src
            for j in range(a.frame.start, min(a.frame.end, s.n - 1)):
                t = s.t[j]
                if t not in ('setContentView', 'inflate', 'addView') or s.t[j + 1] != '(':
                    continue
                fr = s.owner[j]
                if self.named(fr) is not a:
                    continue
                args = split_args(s, j + 1, s.match[j + 1])
                if not args:
                    continue
                if t == 'inflate':
                    into_this = any(b - x == 1 and s.t[x] == 'this' for x, b in args[1:])
                    if into_this:
                        for x, y in args:
                            out |= self.layout_ints(s, x, y, fr, c)
                    continue
                if t == 'addView' and s.t[j - 1] == '.' and s.t[j - 2] != 'this':
                    continue
                ls = self.layout_ints(s, args[0][0], args[0][1], fr, c)
                if not ls:
                    ls = {o[1] for o in self.ev(s, args[0][0], args[0][1], fr, c) if o[0] == 'L' and o[2] is None}
                out |= ls
        self.self_memo[c.fq] = out
        return out

    def expand(self, o):
        """layouts of an origin"""
        if o[0] == 'L':
            return {o[1]}
        c, exact = o[1], o[3]
        if c is None:
            return set()
        if exact:
            return set(self.self_layouts(c))
        out = set(self.self_layouts(c))
        for d in self.T.descendants(c):
            out |= self.self_layouts(d)
        return out

    # -- ids
    def id_names(self, s, a, b, fr, depth=0):
        """(names, resolved) of the id an int expression holds"""
        names = named_res(s, a, b, 'id')
        for j in range(a, b - 4):
            if s.t[j] == 'R' and s.t[j + 1] == '.' and s.t[j + 2] == 'id' and s.t[j + 3] == '.':
                if j >= 2 and s.t[j - 1] == '.' and s.t[j - 2] == 'android':
                    return [], True
                if s.t[j + 4] == 'class':
                    for q in range(j + 5, b):
                        if s.t[q] == 'getDeclaredField' and s.t[q + 1] == '(':
                            got = self.by_name(s, q + 1, fr)
                            return (got, True) if got is not None else ([], False)
                else:
                    names.append(s.t[j + 4])
        if names:
            return names, True
        a, b, _ = self.trim(s, a, b)
        if b - a > 3 and s.t[a + 1] == '.' and s.t[a + 2] == 'getInt' and s.match[a + 3] == b - 1:
            b = a + 1  # field.getInt(...) of a Field taken from R.id by name
        if b - a == 1 and s.k[a] == 'id' and depth < 5:
            v = self.lookup_var(s.t[a], fr)
            if v is not None:
                ok = bool(v.rhs)
                for s2, x, y, f2 in v.rhs:
                    n, r = self.id_names(s2, x, y, f2, depth + 1)
                    names += n
                    ok = ok and r
                return names, ok
        return names, False

    def by_name(self, s, o, fr):
        """names read through R.id.class.getDeclaredField("prefix" + i), over the loop's range"""
        e = s.match[o]
        if s.k[o + 1] != 'str':
            return None
        prefix = s.t[o + 1][1:-1]
        if o + 2 == e:
            return [prefix]
        a, b, _ = self.trim(s, o + 3, e)
        var, off = s.t[a], 0
        if b - a == 3 and s.t[a + 1] in ('+', '-') and s.k[a + 2] == 'num':
            off = int(s.t[a + 2]) * (1 if s.t[a + 1] == '+' else -1)
        elif b - a != 1:
            return None
        rng = self.loop_range(s, o, var, fr)
        v = self.lookup_var(var, fr)
        if rng is None and v is not None and len(v.rhs) == 1:
            # a variable made from the loop's: int index = Integer.parseInt(String.valueOf(i + 1))
            r, x, y, _ = v.rhs[0]
            for q in range(x, y):
                if r.k[q] == 'id' and r.t[q + 1] in ('+', ')'):
                    rng = self.loop_range(s, o, r.t[q], fr)
                    if rng is not None:
                        off += int(r.t[q + 2]) if r.t[q + 1] == '+' and r.k[q + 2] == 'num' else 0
                        break
        key = (s.rel, prefix)
        if rng is not None:
            names = [prefix + str(x + off) for x in rng]
            self.by_names.setdefault(key, set()).update(names)
            return names
        if key in self.by_names:  # the range another loop of the file reads this prefix over
            return sorted(self.by_names[key])
        # a range the scan cannot see: the numbered ids the layouts have are checked for class only
        names = sorted({i for lay in self.layouts.values() for i in lay['ids'] if re.match(re.escape(prefix) + r'\d+$', i)})
        self.soft.update((s.rel, n) for n in names)
        self.unranged.append((s, o))
        return names

    def loop_range(self, s, at, var, fr):
        j = at
        lim = meth(fr).start
        while j > lim:
            j -= 1
            if s.t[j] != 'for' or s.t[j + 1] != '(':
                continue
            c = s.match[j + 1]
            if not (s.t[j + 2] in ('int', 'var', 'val') and s.t[j + 3] == var) and s.t[j + 2] != var:
                continue
            body_end = s.match[c + 1] if s.t[c + 1] == '{' else self.T.expr_end(s, c + 1)
            if body_end < at:
                continue
            lo, hi = None, []
            q = j + 2
            while q < c and s.t[q] != '=' and s.t[q] != 'in':
                q += 1
            if q + 1 < c and s.k[q + 1] == 'num':
                lo = int(s.t[q + 1])
            if s.kt:
                for r in range(q, c):
                    if s.t[r] in ('until', '..') and s.k[r + 1] == 'num':
                        hi.append(int(s.t[r + 1]) + (1 if s.t[r] == '..' else 0))
            for r in range(q, c - 2):
                if s.t[r] == var and s.t[r + 1] in ('<', '<='):
                    inc = 1 if s.t[r + 1] == '<=' else 0
                    if s.k[r + 2] == 'num' and s.t[r + 3] in (';', '&&', '||', ')'):
                        hi.append(int(s.t[r + 2]) + inc)
                    elif s.k[r + 2] == 'id' and s.t[r + 3] in (';', '&&', '||', ')'):
                        lits = self.literals_of(s, s.t[r + 2])
                        if lits:
                            hi.append(max(lits) + inc)
            if lo is None or not hi:
                return None
            return range(lo, min(hi))
        return None

    def literals_of(self, s, name):
        """the numbers a variable is compared with or set to in its file"""
        out = []
        for j in range(s.n - 2):
            if s.t[j] == name and s.t[j + 1] in ('==', '=') and s.k[j + 2] == 'num':
                out.append(int(s.t[j + 2]))
        return out


# ---------------------------------------------------------------- the checks
class Check:
    def __init__(self):
        self.T = Tree()
        self.T.load()
        self.E = Engine(self.T)
        self.E.link_assignments()
        self.L = load_layouts()
        self.E.layouts = self.L
        for s in self.T.srcs:  # ranges of ids read by name, before the lookups that share them
            for i in range(s.n - 1):
                if s.t[i] == 'getDeclaredField' and s.t[i - 4] == 'id' and s.owner[i] is not None:
                    self.E.by_name(s, i + 1, s.owner[i])
        self.E.unranged = []
        self.E.soft = set()
        self.found = {}
        self.wanted = {}  # the class a finding asks for
        self.notes = []
        self.methods_by_name = {}
        for c in self.T.classes.values():
            for n, ms in c.methods.items():
                self.methods_by_name.setdefault(n, []).extend(ms)

    def report(self, key, msg, want=None):
        self.found.setdefault(key, msg)
        self.wanted.setdefault(key, want)

    def note(self, s, i, msg):
        self.notes.append('%s:%d: %s' % (s.rel, s.line[i], msg))

    def contexts(self, fr):
        k = self.E.named(fr)
        if k is None:
            return [None]
        return [k] + self.T.descendants(k)

    def type_at(self, s, ni, rs, e, fr):
        """the class the code takes the looked-up view as, or None"""
        here = self.E.named(fr)
        t = None
        if s.kt and s.t[ni + 1] == '<':
            t = s.text(ni + 2, angle_fwd(s, ni + 1))
        elif s.t[ni] in ('findRequiredViewAsType', 'findOptionalViewAsType', 'castView'):
            args = split_args(s, ni + 1, e)
            if len(args) >= 4 and s.t[args[-1][1] - 1] == 'class':
                t = s.text(args[-1][0], args[-1][1] - 2)
        while rs > 0 and s.t[rs - 1] == '(' and s.match[rs - 1] == e + 1:  # ((T) (v.findViewById(id)))
            rs, e = rs - 1, e + 1
        after = s.t[e + 1] if e + 1 < s.n else ''
        if t is None and not s.kt and rs > 0 and s.t[rs - 1] == ')' and after != '.':
            o = s.match[rs - 1]
            if self.E.is_type(s, o + 1, rs - 1):
                t = s.text(o + 1, rs - 1)
        if t is None and s.kt and after in ('as', 'as?'):
            q = e + 2
            while q < s.n and (s.k[q] == 'id' or s.t[q] == '.') and not (s.nl[q] and q > e + 2):
                q += 1
            t = s.text(e + 2, q)
        ends = after in (';', ')', ',', '}', '') or (s.kt and e + 1 < s.n and s.nl[e + 1])
        if t is None and rs > 1 and s.t[rs - 1] == '=' and ends:
            j = rs - 2
            if s.kt:
                if s.t[j - 1] == ':' or (s.k[j] == 'id' and s.t[j - 1] in ('.', '?')):
                    q = j
                    while q > 0 and s.t[q] != ':' and not s.nl[q]:
                        q -= 1
                    if s.t[q] == ':' and s.t[q - 2] in ('val', 'var'):
                        t = s.text(q + 1, rs - 1)
                if t is None and s.k[j] == 'id':
                    t = self.var_type(s, j, fr)
            elif s.k[j] == 'id':
                st = type_back(s, j - 1) if s.k[j - 1] == 'id' or s.t[j - 1] in ('>', ']') else -1
                if st > 0 and s.t[st - 1] in (';', '{', '}', '(', ')') + tuple(MODIFIERS):
                    t = s.text(st, j)
                else:
                    t = self.var_type(s, j, fr)
        if t is None and rs > 0 and s.t[rs - 1] in ('(', ',') and after in (')', ','):
            p = s.paren[rs]
            if p > 0 and s.k[p - 1] == 'id' and s.t[p - 1] not in KEYWORDS:
                args = split_args(s, p, s.match[p])
                idx = [x for x, (a, b) in enumerate(args) if a == rs]
                types = set()
                for m in self.methods_by_name.get(s.t[p - 1], []):
                    if idx and len(m.params) == len(args):
                        types.add(simple_type(m.params[idx[0]][1]).split('.')[-1])
                if len(types) == 1:
                    t = types.pop()
        if t is None:
            return None
        t = t.replace(' ', '').rstrip('?')
        if t in ('View', 'T', 'V', 'Any', 'Object'):
            return None
        r = self.T.resolve_type(t, s, here)
        if r is None:
            self.note(s, ni, 'class %s not known' % t)
        return r

    def var_type(self, s, j, fr):
        name = s.t[j]
        if s.t[j - 1] in ('.', '?.'):
            if s.t[j - 2] == 'this':
                v = self.E.field(self.E.named(fr), name) if self.E.named(fr) else None
            else:
                rv = self.E.lookup_var(s.t[j - 2], fr)
                rt = self.T.resolve_type(rv.type, rv.frame.src, self.E.named(rv.frame)) if rv is not None and rv.type else None
                v = self.E.field(rt, name) if isinstance(rt, Cls) else None
        else:
            v = self.E.lookup_var(name, fr)
        if v is None or not v.type:
            return None
        return simple_type(v.type)

    def elem_is(self, el, want):
        c = self.T.classes.get(el.cls, el.cls)
        return self.T.is_sub(c, want)

    def optional(self, s, i, rs, e, fr):
        """whether the code tests the looked-up view for null (then it may be absent)"""
        if s.t[i] in FIND_ALIASES + ('castView',) and s.t[i] != 'findOptionalViewAsType':
            return False
        o = i + 1 if s.t[i + 1] == '(' else angle_fwd(s, i + 1) + 1
        args = split_args(s, o, s.match[o])
        spans = [(s, a, b, fr) for a, b in args[:1]]
        for x, y, z, f in (spans[k] for k in range(4) if k < len(spans)):
            # ids read by name: the layout holds the whole numbered set
            if 'getDeclaredField' in x.t[y:z]:
                return False
            v = self.E.lookup_var(x.t[y], f) if z - y == 1 or x.t[y + 2:y + 3] == ['getInt'] else None
            spans += [(r[0], r[1], r[2], r[3]) for r in v.rhs] if v is not None else []
        nxt = s.t[e + 1] if e + 1 < s.n else ''
        if nxt == '?.' or (nxt in ('!=', '==') and s.t[e + 2] == 'null'):
            return True
        p = rs - 1
        if p > 0 and s.t[p] == ')' and self.E.is_type(s, s.match[p] + 1, p):
            p = s.match[p] - 1
        if p < 1 or s.t[p] != '=' or s.k[p - 1] != 'id':
            return False
        name = s.t[p - 1]
        v = self.E.lookup_var(name, fr)
        if v is None:
            return False
        frames = [v.frame]
        if v.frame.kind == 'class':
            frames += [d.frame for d in self.T.descendants(v.frame.cls) if d.frame is not None]
        for f in frames:
            t = f.src.t
            for j in range(f.start, min(f.end, f.src.n - 2)):
                if t[j] == name and (t[j + 1] == '?.' or (t[j + 1] in ('!=', '==') and t[j + 2] == 'null')
                                     or (t[j - 1] in ('!=', '==') and t[j - 2] == 'null')):
                    return True
        return False

    def check_lookup(self, s, i, rs, e, fr):
        if 'android' in s.t[i:e] and s.t[s.t.index('android', i) + 2] == 'R':
            return  # a framework id
        want = self.type_at(s, i, rs, e, fr)
        opt = self.optional(s, i, rs, e, fr)
        wname = (want.fq if isinstance(want, Cls) else want or '').split('.')[-1]
        any_origin = False
        for ctx in self.contexts(fr):
            origins = self.E.ev(s, rs, e + 1, fr, ctx)
            if s.t[i] == 'castView':
                args = split_args(s, i + 1, e)
                ids = self.E.id_names(s, args[1][0], args[1][1], fr)[0] if len(args) > 1 else []
                origins = self.E.with_ids(self.E.ev(s, args[0][0], args[0][1], fr, ctx), ids)
            for o in origins:
                if o[2] is None:
                    continue
                for lay in self.E.expand(o):
                    any_origin = True
                    self.check_id(lay, o[2], want, wname, s, i, opt)
        if not any_origin:
            self.note(s, i, 'lookup not followed to a layout: ' + s.text(rs, min(e + 1, rs + 14)))

    def check_id(self, lay, vid, want, wname, s, i, opt=False):
        where = '%s:%d' % (s.rel, s.line[i])
        if lay not in self.L:
            self.report(('nolayout', lay), 'layout %s has no file (inflated for %s)' % (lay, where))
            return
        els = self.L[lay]['ids'].get(vid)
        f = os.path.basename(self.L[lay]['file'])
        if not els:
            if opt or (s.rel, vid) in self.E.soft:
                return
            self.report(('missing', lay, vid), '%s: no @id/%s (%s), read at %s' % (f, vid, wname or 'View', where), want)
            return
        if want is None:
            return
        for el in els:
            ok = self.elem_is(el, want)
            if ok is False:
                self.report(('class', lay, vid, wname), '%s: @id/%s is a %s, read as %s at %s'
                            % (f, vid, el.tag.split('.')[-1], wname, where), want)
            elif ok is None:
                self.note(s, i, '%s: class of @id/%s (%s) not known to be a %s' % (f, vid, el.tag, wname))

    def check_params(self, s, i, rs, fr, ptype):
        p = ptype.replace(' ', '')
        if not p.endswith('LayoutParams'):
            return
        owner = p[:-len('.LayoutParams')] if p.endswith('.LayoutParams') else None
        here = self.E.named(fr)
        if p.endswith('MarginLayoutParams'):
            parents = MARGIN_PARENTS
        elif owner:
            r = self.T.resolve_type(owner, s, here)
            if r is None or not self.T.is_sub(r, 'android.view.ViewGroup') or owner == 'ViewGroup':
                return
            parents = [r]
        else:
            return
        pname = p.split('.')[-2] if owner else 'ViewGroup'
        for ctx in self.contexts(fr):
            for o in self.E.ev(s, rs, i - 1, fr, ctx):
                if o[2] is None:
                    continue
                for lay in self.E.expand(o):
                    if lay not in self.L:
                        continue
                    for el in self.L[lay]['ids'].get(o[2], []):
                        if el.parent is None:
                            continue
                        if not any(self.elem_is(el.parent, x) for x in parents):
                            self.report(('parent', lay, o[2], pname),
                                        '%s: @id/%s lies in a %s, %s:%d takes its LayoutParams as %s'
                                        % (os.path.basename(self.L[lay]['file']), o[2], el.parent.tag.split('.')[-1],
                                           s.rel, s.line[i], p))

    def check_label(self, s, i, fr):
        """new SpannableString(v.getText()... + value) coloured from a fixed offset"""
        o = i + 1
        e = s.match[o]
        if not (s.t[i - 2] == '=' and s.k[i - 3] == 'id'):
            return
        var = s.t[i - 3]
        for j in range(o, e):
            if s.t[j] == 'getText' and s.t[j - 1] == '.':
                rs = self.E.chain_start(s, j - 2)
                n, m = None, 0
                for q in range(e, min(fr.end, e + 80)):
                    if s.t[q] == var and s.t[q + 1] == '.' and s.t[q + 2] == 'setSpan':
                        args = split_args(s, q + 3, s.match[q + 3])
                        lit = [int(s.t[a]) if b - a == 1 and s.k[a] == 'num' else None for a, b in args]
                        if len(lit) > 2:
                            n, m = lit[1], lit[2] or 0
                        break
                if n is None or (n == 0 and m == 0):
                    return
                for ctx in self.contexts(fr):
                    for org in self.E.ev(s, rs, j - 1, fr, ctx):
                        for lay in self.E.expand(org):
                            for el in self.L.get(lay, {'ids': {}})['ids'].get(org[2], []):
                                size = len((el.text or '').strip())
                                if (n and size != n) or size < m:
                                    self.report(('label', lay, org[2]), '%s: @id/%s holds "%s", %s:%d reads it back as a '
                                                '%s-character label' % (os.path.basename(self.L[lay]['file']), org[2],
                                                                        el.text or '', s.rel, s.line[i], n or ('%d+' % m)))
                return

    def run(self):
        for s in self.T.srcs:
            if s.rel.startswith('stubs') or os.path.basename(s.rel) in ('R.java', 'R2.java'):
                continue
            for i in range(1, s.n - 2):
                t = s.t[i]
                nxt = s.t[i + 1]
                fr = s.owner[i]
                if fr is None or fr.kind == 'file':
                    continue
                if t == 'findViewById' and nxt in ('(', '<'):
                    o = i + 1 if nxt == '(' else angle_fwd(s, i + 1) + 1
                    e = s.match[o]
                    rs = self.E.chain_start(s, i - 2) if s.t[i - 1] in ('.', '?.') else i
                    self.check_lookup(s, i, rs, e, fr)
                elif t in FIND_ALIASES + ('castView',) and nxt == '(' and s.t[i - 1] == '.' and s.t[i - 2] == 'Utils':
                    self.check_lookup(s, i, i - 2, s.match[i + 1], fr)
                elif t == 'getLayoutParams' and s.t[i - 1] == '.' and nxt == '(':
                    rs = self.E.chain_start(s, i - 2)
                    if s.t[rs - 1] == ')' and self.E.is_type(s, s.match[rs - 1] + 1, rs - 1):
                        self.check_params(s, i, rs, fr, s.text(s.match[rs - 1] + 1, rs - 1))
                elif (t == 'setLayoutParams' and nxt == '(' or t == 'layoutParams' and nxt == '=' and s.kt) \
                        and s.t[i - 1] in ('.', '?.'):
                    # a view given LayoutParams of another parent's kind fails when that parent measures it
                    a, b = (i + 2, s.match[i + 1]) if nxt == '(' else (i + 2, self.T.expr_end(s, i + 2))
                    typ = None
                    if s.t[a] == 'new' or (s.kt and s.k[a] == 'id' and s.t[a][:1].isupper()):
                        q = a + 1 if s.t[a] == 'new' else a
                        e = q
                        while e < b and (s.k[e] == 'id' or s.t[e] == '.'):
                            e += 1
                        typ = s.text(q, e)
                    elif b - a == 1 and s.k[a] == 'id':
                        v = self.E.lookup_var(s.t[a], fr)
                        typ = v.type if v is not None else None
                    if typ:
                        self.check_params(s, i, self.E.chain_start(s, i - 2), fr, typ)
                elif t == 'layoutParams' and s.t[i - 1] in ('.', '?.') and nxt in ('as', 'as?') and s.kt:
                    rs = self.E.chain_start(s, i - 2)
                    q = i + 2
                    while q < s.n and (s.k[q] == 'id' or s.t[q] == '.') and not (s.nl[q] and q > i + 2):
                        q += 1
                    self.check_params(s, i, rs, fr, s.text(i + 2, q))
                elif t == 'SpannableString' and s.t[i - 1] == 'new' and nxt == '(':
                    self.check_label(s, i, fr)
                elif t == 'layout' and s.t[i - 1] == '.' and s.t[i - 2] == 'R' and nxt == '.':
                    lay = s.t[i + 2]
                    if lay not in self.L:
                        self.report(('nolayout', lay), 'layout %s has no file (named at %s:%d)' % (lay, s.rel, s.line[i]))
                elif t == 'synthetic' and s.t[i - 2] == 'android' and s.t[i - 4] == 'kotlinx':
                    self.note(s, i, 'Kotlin synthetic import not followed')
        for s, o in self.E.unranged:
            self.note(s, o, 'range of %s read by name not known; its numbered ids are checked for class only'
                      % s.text(o, s.match[o] + 1))
        self.notes = sorted(set(self.notes))
        return sorted(self.found.values())


def main():
    c = Check()
    out = c.run()
    for line in out:
        print(line)
    if VERBOSE:
        for n in c.notes:
            print('note: ' + n)
    return 1 if out else 0


if __name__ == '__main__':
    sys.exit(main())
