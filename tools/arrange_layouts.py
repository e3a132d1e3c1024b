#!/usr/bin/env python3
"""Arranges the placeholder layouts of src/main/res/layout* so that each screen shows on a phone-size screen.

The layouts hold just the views that the code looks up or binds, one line each. This script, run from the project
root (`python3 tools/arrange_layouts.py`), rewrites them all in one way and may be run again on its own output
(it changes nothing then) or after layouts were edited by hand (it keeps each view's class, id, parent type,
nesting and the texts and attributes that were given; it only adds attributes and sizes small views):
1. The view that carries a screen's content (a weighted child of a vertical LinearLayout root: a pager, list,
   scroll view, web view, fragment container, refresh layout, ...) keeps the room that is left; a pager that
   would take all of it shares it. An empty FrameLayout container beside such a view takes room only when
   something is put into it, and an empty refresh layout or HeaderViewPager beside one takes none (nor does a
   parent without id that holds only such a layout and plain views). A pager that the code hands fragments (a
   page's tabs) keeps the room: another pager beside it (covers, pictures) gets a fixed height of its own. Where a
   screen has no such view, its message (`info`, `content`, ...) takes the room: a dialog shows what tells above it
   and its controls below it.
2. The other small views (texts, images, plain views, and parents without id that hold only such views) that
   stand directly in that root go side by side into strips above the content, each a HorizontalScrollView
   (tagged "strip", which is how a rerun knows them) holding a horizontal LinearLayout, so they keep
   LinearLayout$LayoutParams: the controls first, in rows as wide as the screen, the others after them in a last
   row that scrolls; in a root without a content view or message (a list's row or header, which the list
   scrolls), where they do not fit in a row, their texts too stand in rows as wide as the screen, before that
   row, so that what the code fills in them shows on the screen.
   Views whose parent the code reads stay where they are. The children of a RelativeLayout that have no place
   given (no layout_below, layout_toRightOf, alignment, ...) would stand over each other at its top left corner:
   each gets one, layout_below the one before it, so they stand in rows one after another, whichever of them the
   code hides and however long their texts grow. Those that the code of a file naming the layout names in
   addRule come first (a rule it adds then makes no circle), the texts next (what a row tells comes first), then
   the other views, the content views (a list, pager, scroll view, ..., or a view as tall as its parent) last, so
   they keep the room that is left.
3. Every control that the code listens on (setOnClickListener, @OnClick, android:onClick) has a size and shows a
   word where it has none: its id made readable, as the placeholder strings are made from their names. A plain
   View becomes a TextView unless the code casts it to another class; else it, an image without a picture and an
   empty view group get a background (and a least size).
4. An empty container in that root that the code of a file naming the layout fills with a view (addView with
   LayoutParams of MATCH_PARENT, or -1, both ways: an editor or a panel laid over the page) lies over the page:
   the root becomes a FrameLayout holding the old column, then the container as large as the page, so what the
   code aligns to its bottom shows at the bottom of the screen, not below it. A rerun knows such a FrameLayout
   by the column and the containers it holds, and arranges the column inside it.
"""
import glob
import os
import re
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
SOURCES = ['src/main/java', 'stubs']
LAYOUTS = 'src/main/res/layout*/*.xml'
STRIP_TAG = 'strip'
STRIP_WIDTH = 320  # dp, Robolectric's default screen width
TEXT_MAX_WIDTH = 240  # dp, a text in a strip wraps at this width
SECOND_PAGER_HEIGHT = '120dp'  # a pager beside a page's tabs (covers, pictures): its pages show, the tabs keep the rest
PLACES = {'layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toStartOf', 'layout_toEndOf',
          'layout_alignTop', 'layout_alignBottom', 'layout_alignLeft', 'layout_alignRight', 'layout_alignStart',
          'layout_alignEnd', 'layout_alignBaseline', 'layout_alignParentTop', 'layout_alignParentBottom',
          'layout_alignParentLeft', 'layout_alignParentRight', 'layout_alignParentStart', 'layout_alignParentEnd',
          'layout_centerInParent', 'layout_centerVertical', 'layout_centerHorizontal'}
MESSAGE_IDS = {'info', 'message', 'msg', 'content', 'tv_content', 'tv_message', 'tv_msg', 'desc', 'tv_desc'}

# framework and library classes by the kind of view they are
KINDS = {
    'View': 'plain', 'Space': 'plain',
    'TextView': 'text', 'AppCompatTextView': 'text', 'Button': 'text', 'AppCompatButton': 'text',
    'CheckBox': 'text', 'AppCompatCheckBox': 'text', 'RadioButton': 'text', 'AppCompatRadioButton': 'text',
    'Switch': 'text', 'SwitchCompat': 'text', 'ToggleButton': 'text', 'CheckedTextView': 'text',
    'CompoundButton': 'text', 'Chronometer': 'text', 'TextClock': 'text',
    'EditText': 'input', 'AppCompatEditText': 'input', 'AutoCompleteTextView': 'input',
    'ImageView': 'image', 'AppCompatImageView': 'image', 'ImageButton': 'image', 'AppCompatImageButton': 'image',
    'SimpleDraweeView': 'image', 'GenericDraweeView': 'image', 'DraweeView': 'image',
    'LottieAnimationView': 'image', 'CircularImageView': 'image',
    'ProgressBar': 'progress', 'SeekBar': 'progress', 'RatingBar': 'progress', 'AbsSeekBar': 'progress',
    'RecyclerView': 'list', 'ListView': 'list', 'GridView': 'list', 'AbsListView': 'list',
    'ExpandableListView': 'list', 'ScrollView': 'scroll', 'NestedScrollView': 'scroll',
    'HorizontalScrollView': 'hscroll', 'WebView': 'web', 'ViewPager': 'pager', 'ViewPager2': 'pager',
    'SwipeRefreshLayout': 'refresh', 'SmartRefreshLayout': 'refresh',
    'LinearLayout': 'group', 'RelativeLayout': 'group', 'FrameLayout': 'group', 'ViewGroup': 'group',
    'ConstraintLayout': 'group', 'CardView': 'group', 'CoordinatorLayout': 'group', 'AppBarLayout': 'group',
    'Toolbar': 'group', 'TabLayout': 'group', 'RadioGroup': 'group', 'ViewFlipper': 'group',
    'ViewAnimator': 'group', 'TableLayout': 'group', 'GridLayout': 'group', 'AdapterViewFlipper': 'group',
}
PLAIN_GROUPS = {'LinearLayout', 'RelativeLayout', 'FrameLayout'}
# empty views that only carry a content view: beside another content view they take no room
EMPTY_CARRIERS = {'refresh', 'HeaderViewPager'}

RID = r'\b(?:[\w.]+\.)?R2?\.id\.(\w+)'
FIND = r'find(?:ViewById|RequiredView|RequiredViewAsType|OptionalViewAsType)'
FULL = r'(?:[\w.]*\s*\.?\s*(?:MATCH|FILL)_PARENT|-1)'
FILLS = r'(?:new\s+)?[\w.]*LayoutParams\(\s*' + FULL + r'\s*,\s*' + FULL + r'\s*\)'
FRAGMENTS = (r'(?:new\s+)?[\w.]+(?:<[^>]*>)?\(\s*(?:[\w.]+\.)?'  # an adapter made on a fragment manager
             r'(?:get(?:Child|Support)?FragmentManager\(\)|(?:childF|supportF|f)ragmentManager\b)')


def simple(name):
    return re.sub(r'<.*', '', name).split('.')[-1].rstrip('?!')


def scan_sources():
    """Returns (superclass of each class, classes each id is cast to, for each source file the layouts it names
    and the ids it listens on for clicks, fills with a view as large as they are and names in addRule, ids whose
    parent the code reads, ids of the pagers it hands fragments). A *_ViewBinding file names the layouts of the
    class it binds."""
    supers, casts, files_clicks, parented, tabbed = {}, {}, {}, set(), set()
    files = []
    for root in SOURCES:
        for dirpath, _, names in os.walk(root):
            files += [os.path.join(dirpath, n) for n in names if n.endswith(('.java', '.kt'))]
    for path in sorted(files):
        with open(path, encoding='utf-8', errors='replace') as f:
            src = f.read()
        for m in re.finditer(r'\bclass\s+(\w+)(?:\s*<[^{]*?>)?\s+extends\s+([\w.]+)', src):
            supers.setdefault(m.group(1), simple(m.group(2)))
        for m in re.finditer(r'\bclass\s+(\w+)(?:\s*<[^>]*>)?(?:\s*@\w+)?(?:\s*(?:public|internal|private)?\s*constructor)?'
                             r'\s*(?:\((?:[^()]|\([^()]*\))*\))?\s*:\s*([\w.]+)\s*\(', src):
            supers.setdefault(m.group(1), simple(m.group(2)))
        names = {}  # field or variable name -> ids found into it
        clicks, fills = set(), set()
        layouts = set(re.findall(r'\bR\.layout\.(\w+)', src))
        ruled = set(m.group(1) for m in re.finditer(r'addRule\([^;]*?' + RID, src))  # views a rule the code adds names
        files_clicks[path] = (layouts, clicks, fills, ruled)

        def bind(name, rid, typ):
            names.setdefault(name, set()).add(rid)
            if typ and simple(typ):
                casts.setdefault(rid, set()).add(simple(typ))

        fields = dict((m.group(2), m.group(1)) for m in re.finditer(
            r'(?:^|[;{}])\s*(?:@\w+\s+)*(?:(?:public|protected|private|static|final|transient)\s+)*'
            r'([A-Z][\w.]*)\s+(\w+)\s*(?:;|=\s*null\s*;)', src, re.M))
        fields.update((m.group(1), m.group(2)) for m in re.finditer(
            r'\b(?:lateinit\s+)?va[rl]\s+(\w+)\s*:\s*([\w.]+)\??', src))
        for m in re.finditer(r'@BindView\(\s*' + RID + r'\s*\)\s*(?:@\w+\s+)*(?:(?:public|protected|private)\s+)?'
                             r'([\w.]+)\s+(\w+)', src):
            bind(m.group(3), m.group(1), m.group(2))
        for m in re.finditer(r'(?:\b([A-Z][\w.]*)\s+)?\b(\w+)\s*(?::\s*[\w.?<>]+\s*)?(?:get\(\)\s*)?=\s*'
                             r'(?:\(\s*([\w.]+)\s*\)\s*)?[\w.()!?\s]*?\b' + FIND + r'(?:<([\w.]+)>)?\(\s*(?:source,\s*)?'
                             + RID + r'(?:\s*,\s*"[^"]*"(?:\s*,\s*([\w.]+)\.class)?)?', src):
            decl, name, cast, generic, rid, cls = m.groups()
            typ = cls or generic or cast or decl or fields.get(name)
            bind(name, rid, typ)
        for m in re.finditer(r'\b(\w+)\s*=\s*Utils\.castView\(\s*\w+\s*,\s*' + RID + r'\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class',
                             src):
            bind(m.group(1), m.group(2), m.group(3))
        for m in re.finditer(r'\bfindRequiredView\(\s*source\s*,\s*' + RID + r'\s*,\s*"[^"]*method[^"]*"', src):
            clicks.add(m.group(1))
        for m in re.finditer(r'@OnClick\(\s*\{?([^)}]*)\}?\s*\)', src):
            clicks.update(re.findall(RID, m.group(1)))
        for m in re.finditer(FIND + r'(?:<[\w.]+>)?\(\s*' + RID + r'\s*\)\s*\)?\s*(?:!!|\?)?\s*\.\s*setOnClickListener\s*[({]',
                             src):
            clicks.add(m.group(1))
        for m in re.finditer(r'\b(\w+)\s*(?:!!|\?)?\s*\.\s*setOnClickListener\s*[({]', src):
            clicks.update(names.get(m.group(1), ()))
        for m in re.finditer(FIND + r'(?:<[\w.]+>)?\(\s*' + RID + r'\s*\)\s*\)?\s*(?:!!|\?)?\s*\.\s*(?:getParent|parent)\b',
                             src):
            parented.add(m.group(1))
        for m in re.finditer(r'\b(\w+)\s*(?:!!|\?)?\s*\.\s*(?:getParent\(\)|parent\b)', src):
            parented.update(names.get(m.group(1), ()))
        full = set(re.findall(r'\b(\w+)\s*(?::\s*[\w.]+\s*)?=\s*' + FILLS, src))
        for m in re.finditer(r'\b(\w+)\s*(?:!!|\?)?\s*\.\s*addView\(\s*[\w.()!?]+\s*,\s*(' + FILLS + r'|\w+)\s*\)', src):
            if m.group(2) in full or re.fullmatch(FILLS, m.group(2)):
                fills.update(names.get(m.group(1), ()))
        made = set(re.findall(r'\b(\w+)\s*=\s*' + FRAGMENTS, src))
        for m in re.finditer(r'\b(\w+)\s*(?:!!|\?)?\s*\.\s*(?:setAdapter\(|adapter\s*=)\s*(' + FRAGMENTS + r'|\w+)',
                             src):
            if m.group(2) in made or re.match(FRAGMENTS, m.group(2)):
                tabbed.update(names.get(m.group(1), ()))
    for path, (layouts, clicks, fills, ruled) in files_clicks.items():
        bound = path.replace('_ViewBinding.java', '.java')
        if bound != path and bound in files_clicks:
            layouts |= files_clicks[bound][0]
    return supers, casts, list(files_clicks.values()), parented, tabbed


def click_ids(files_clicks, layout_ids):
    """The ids each layout's controls are listened on by: those a file listens on in the layouts it names; an id
    that a file listens on in none of its layouts counts in every layout that holds it. Then the ids of the
    containers each layout holds that a file naming it fills, and the ids of its views that such a file names in
    addRule."""
    per_layout, anywhere, filled, ruled_in = {}, set(), {}, {}
    for layouts, clicks, fills, ruled in files_clicks:
        for l in layouts:
            filled.setdefault(l, set()).update(fills & layout_ids.get(l, set()))
            ruled_in.setdefault(l, set()).update(ruled & layout_ids.get(l, set()))
        for rid in clicks:
            hits = [l for l in layouts if rid in layout_ids.get(l, ())]
            for l in hits:
                per_layout.setdefault(l, set()).add(rid)
            if not hits:
                anywhere.add(rid)
    return per_layout, anywhere, filled, ruled_in


def base(tag, supers):
    """The first framework or library class that a view's class is or extends."""
    name, seen = simple(tag), set()
    while name not in KINDS and name != 'HeaderViewPager' and name in supers and name not in seen:
        seen.add(name)
        name = supers[name]
    return name


def kind(tag, supers):
    name = simple(tag)
    if name not in KINDS and supers.get(name) in ('View', 'SurfaceView', 'TextureView'):
        return 'other'  # a view of its own drawing
    name = base(tag, supers)
    return name if name == 'HeaderViewPager' else KINDS.get(name, 'other')


def readable(rid):
    words = rid.replace('_', ' ').strip()
    return words[:1].upper() + words[1:]


def dp(value):
    m = re.fullmatch(r'(\d+(?:\.\d+)?)(?:dp|dip)', value or '')
    return float(m.group(1)) if m else None


class Arranger:
    def __init__(self, supers, casts, clicks, parented, ruled, overlays, tabbed):
        self.supers, self.casts, self.clicks, self.parented, self.ruled = supers, casts, clicks, parented, ruled
        self.overlays, self.tabbed = overlays, tabbed

    def ident(self, e):
        v = e.get(A + 'id', '')
        return v.split('/', 1)[1] if '/' in v else ''

    def is_click(self, e):
        return self.ident(e) in self.clicks or e.get(A + 'onClick') is not None

    def kind(self, e):
        return kind(e.tag, self.supers)

    def is_strip(self, e):
        return e.tag == 'HorizontalScrollView' and e.get(A + 'tag') == STRIP_TAG

    # ---- 3. controls: a size and a word ----

    def mend_control(self, e):
        k = self.kind(e)
        if k == 'plain' and e.tag == 'View' and self.casts.get(self.ident(e), set()) <= {'View', 'TextView'}:
            e.tag = 'TextView'
            if (dp(e.get(A + 'layout_width')) or 99) < 48:
                e.set(A + 'layout_width', 'wrap_content')
            if (dp(e.get(A + 'layout_height')) or 99) < 20:
                e.set(A + 'layout_height', 'wrap_content')
            k = 'text'
        if k == 'text':
            if e.get(A + 'text') is None:
                e.set(A + 'text', readable(self.ident(e)))
        elif k in ('plain', 'image') or (e.tag in PLAIN_GROUPS and len(e) == 0):
            if e.get(A + 'background') is None and e.get(A + 'src') is None:
                e.set(A + 'background', '@drawable/state_selector_bg')
            if k != 'image':
                if e.get(A + 'minWidth') is None:
                    e.set(A + 'minWidth', '48dp')
                if e.get(A + 'minHeight') is None:
                    e.set(A + 'minHeight', '24dp')

    def mend_controls(self, root):
        for e in root.iter():
            if isinstance(e.tag, str) and self.is_click(e):
                self.mend_control(e)

    # ---- 1 and 2: the root's content view and strips ----

    def is_message(self, e):
        return self.ident(e) in MESSAGE_IDS and self.kind(e) == 'text' and len(e) == 0

    def is_small(self, e, nested=False):
        k = self.kind(e)
        if k in ('text', 'image', 'plain', 'progress'):
            return True
        if e.tag in PLAIN_GROUPS and len(e) == 0 and self.is_click(e):
            return True
        # a parent without id that holds only small views, put there for the LayoutParams that code casts to
        return (not nested and e.tag in PLAIN_GROUPS and len(e) > 0 and not self.ident(e)
                and all(isinstance(c.tag, str) and self.is_small(c, True) for c in e))

    def fit_small(self, e):
        """Sizes a small view for a horizontal strip."""
        k = self.kind(e)
        if e.get(A + 'layout_width') in ('match_parent', 'fill_parent'):
            if k in ('text', 'progress', 'group') or (k == 'plain' and self.is_click(e)):
                e.set(A + 'layout_width', 'wrap_content')
            else:
                size = dp(e.get(A + 'layout_height'))
                e.set(A + 'layout_width', '%gdp' % min(size, 8 if k == 'plain' else 40) if size else
                      ('8dp' if k == 'plain' else '40dp'))
        if k == 'text' and e.get(A + 'maxWidth') is None:
            e.set(A + 'maxWidth', '%ddp' % TEXT_MAX_WIDTH)
        if k == 'group':
            for c in e:
                self.fit_small(c)
        if k == 'text' and not any(a.startswith(A + 'layout_margin') for a in e.attrib):
            e.set(A + 'layout_marginRight', '8dp')

    def width(self, e):
        """An estimate in dp of the width a small view takes in a strip."""
        if e.get(A + 'visibility') == 'gone':
            return 0
        if self.kind(e) == 'group' and len(e):
            return max(self.width(c) for c in e)
        w = dp(e.get(A + 'layout_width'))
        if w is not None:
            return w
        k = self.kind(e)
        text = e.get(A + 'text')
        if k == 'text':
            if text is None or text.startswith('@'):
                return 56
            return 8 + min(TEXT_MAX_WIDTH, sum(14 if ord(c) > 0x2e7f else 7 for c in text))
        return 48

    def strips(self, views, wrap=False):
        """The controls in rows as wide as the screen, the other views after them in the last row, which scrolls
        where they do not fit; with wrap (a column with no content view), where they do not, their texts too stand
        in rows as wide as the screen, before that last row."""
        rows, used = [[]], 0
        others = [v for v in views if not self.is_click(v)]
        wrap = wrap and sum(map(self.width, others)) > STRIP_WIDTH
        texts = [v for v in others if wrap and self.kind(v) == 'text']
        for v in [v for v in views if self.is_click(v)] + texts:
            used += self.width(v)
            if rows[-1] and used > STRIP_WIDTH:
                rows.append([])
                used = self.width(v)
            rows[-1].append(v)
        rest = [v for v in others if v not in texts]
        while rest and not wrap and rows[-1] and used + self.width(rest[0]) <= STRIP_WIDTH:
            used += self.width(rest[0])
            rows[-1].append(rest.pop(0))
        rows.append(rest)
        out = []
        for row in rows:
            if not row:
                continue
            hsv = ET.Element('HorizontalScrollView')
            hsv.set(A + 'layout_width', 'match_parent')
            hsv.set(A + 'layout_height', 'wrap_content')
            hsv.set(A + 'tag', STRIP_TAG)
            line = ET.SubElement(hsv, 'LinearLayout')
            line.set(A + 'layout_width', 'wrap_content')
            line.set(A + 'layout_height', 'wrap_content')
            line.set(A + 'orientation', 'horizontal')
            line.extend(row)
            out.append(hsv)
        return out

    def arrange_root(self, root):
        if root.tag != 'LinearLayout' or root.get(A + 'orientation') != 'vertical':
            return
        children = []
        for c in list(root):
            children += list(c[0]) if self.is_strip(c) and len(c) == 1 else [c]
        views = [c for c in children if isinstance(c.tag, str)]
        for c in views:
            if self.kind(c) == 'pager' and c.get(A + 'layout_height') == 'wrap_content' and not c.get(A + 'layout_weight'):
                # a pager measures as tall as it may: it shares the room left with the other content
                c.set(A + 'layout_height', '0dp')
                c.set(A + 'layout_weight', '1')
        weighted = [c for c in views if float(c.get(A + 'layout_weight', '0') or 0) > 0 and not self.is_message(c)]
        carriers = [c for c in weighted if self.is_carrier(c)]
        if any(self.ident(c) in self.tabbed for c in weighted):
            # the pager of a page's tabs keeps the room, another pager beside it (covers, pictures) a fixed height
            carriers += [c for c in weighted if self.kind(c) == 'pager' and self.ident(c) not in self.tabbed]
        content = [c for c in weighted if c not in carriers]
        if content:
            for c in carriers:
                del c.attrib[A + 'layout_weight']
                if c.tag == 'FrameLayout' and len(c) == 0:  # a container: as tall as what is put into it
                    c.set(A + 'layout_height', 'wrap_content')
                elif self.kind(c) == 'pager':
                    c.set(A + 'layout_height', SECOND_PAGER_HEIGHT)
                else:
                    c.set(A + 'layout_height', '0dp')
        messages = [] if weighted else [c for c in views if self.is_message(c)]
        for c in messages:
            c.set(A + 'layout_width', 'match_parent')
            c.set(A + 'layout_height', '0dp')
            c.set(A + 'layout_weight', '1')
        small = [c for c in views if c not in messages and c not in weighted and self.is_small(c)
                 and not any(self.ident(v) in self.parented for v in c.iter() if isinstance(v.tag, str))]
        for c in small:
            self.fit_small(c)
        rest = [c for c in children if c not in small]
        if messages:
            # a dialog: what tells comes above its message, its controls below
            out = (self.strips([c for c in small if not self.is_click(c)]) + rest
                   + self.strips([c for c in small if self.is_click(c)]))
        else:
            out = self.strips(small, not weighted) + rest
        for c in list(root):
            root.remove(c)
        root.extend(out)

    def is_carrier(self, e):
        """An empty container, refresh layout or HeaderViewPager, or a parent without id that holds only such a
        refresh layout or HeaderViewPager and plain views (spacers)."""
        if len(e) == 0:
            return e.tag == 'FrameLayout' or self.kind(e) in EMPTY_CARRIERS
        kids = [c for c in e if isinstance(c.tag, str)]
        return (e.tag in PLAIN_GROUPS and not self.ident(e) and any(self.kind(c) in EMPTY_CARRIERS for c in kids)
                and all(len(c) == 0 and self.kind(c) in EMPTY_CARRIERS | {'plain'} for c in kids))

    def is_content(self, e):
        return (self.kind(e) in ('list', 'scroll', 'web', 'pager', 'refresh', 'HeaderViewPager')
                or e.get(A + 'layout_height') in ('match_parent', 'fill_parent'))

    def flow_relative(self, parent):
        """Lays the children of a RelativeLayout that have no place given (they stand at its top left corner) one
        below the other, each below the one before it (which RelativeLayout skips while the code hides it): those
        the code names in addRule first, the texts next, the content views last."""
        free = [c for c in parent if isinstance(c.tag, str) and not any(k[len(A):] in PLACES for k in c.attrib)]
        if len(free) < 2:
            return
        free.sort(key=lambda c: 0 if self.ident(c) in self.ruled else 3 if self.is_content(c)
                  else 1 if self.kind(c) == 'text' else 2)
        above = None
        for c in free:
            if above:
                c.set(A + 'layout_below', '@id/' + above)
            above = self.ident(c) or above

    # ---- 4. containers over the page ----

    def is_column(self, e):
        return e.tag == 'LinearLayout' and e.get(A + 'orientation') == 'vertical'

    def is_over(self, e):
        return isinstance(e.tag, str) and self.ident(e) in self.overlays and len(e) == 0

    def lay_over(self, root):
        """Returns the root and the page's column: the containers over the page are moved out of the column into
        a FrameLayout root, over it and as large as the screen."""
        if root.tag == 'FrameLayout' and len(root) > 1 and self.is_column(root[0]) and all(map(self.is_over, root[1:])):
            return root, root[0]
        over = [c for c in root if self.is_over(c)] if self.is_column(root) else []
        if not over:
            return root, root
        frame = ET.Element('FrameLayout')
        frame.set(A + 'layout_width', 'match_parent')
        frame.set(A + 'layout_height', 'match_parent')
        frame.append(root)
        for c in over:
            root.remove(c)
            c.set(A + 'layout_width', 'match_parent')
            c.set(A + 'layout_height', 'match_parent')
            frame.append(c)
        return frame, root

    def arrange(self, root):
        root, page = self.lay_over(root)
        self.mend_controls(root)
        self.arrange_root(page)
        for e in root.iter():
            if isinstance(e.tag, str) and base(e.tag, self.supers) == 'RelativeLayout':
                self.flow_relative(e)
        return root


# ---- reading and writing the files in their own form ----

def escape(v):
    return v.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace('"', '&quot;')


def parse(path):
    prefixes = {}
    for event, (prefix, uri) in ET.iterparse(path, events=['start-ns']):
        prefixes.setdefault(uri, prefix)
    parser = ET.XMLParser(target=ET.TreeBuilder(insert_comments=True))
    return ET.parse(path, parser).getroot(), prefixes


def write(root, prefixes):
    def qname(k):
        if k.startswith('{'):
            uri, local = k[1:].split('}')
            return prefixes[uri] + ':' + local
        return k

    lines = ['<?xml version="1.0" encoding="utf-8"?>']

    def emit(e, depth, first):
        pad = '    ' * depth
        if e.tag is ET.Comment:
            lines.append(pad + '<!--' + (e.text or '') + '-->')
            return
        attrs = []
        if first:
            attrs += ['xmlns:%s="%s"' % (p, escape(u)) for u, p in prefixes.items()]
        attrs += ['%s="%s"' % (qname(k), escape(v)) for k, v in e.attrib.items()]
        head = pad + '<' + e.tag + ''.join(' ' + a for a in attrs)
        if len(e) == 0:
            lines.append(head + ' />')
            return
        lines.append(head + '>')
        for c in e:
            emit(c, depth + 1, False)
        lines.append(pad + '</' + e.tag + '>')

    emit(root, 0, True)
    return '\n'.join(lines) + '\n'


def main():
    supers, casts, files_clicks, parented, tabbed = scan_sources()
    paths = sorted(glob.glob(LAYOUTS))
    trees = dict((p, parse(p)) for p in paths)
    name = lambda p: os.path.splitext(os.path.basename(p))[0]
    layout_ids = {}
    for p, (root, _) in trees.items():
        layout_ids.setdefault(name(p), set()).update(
            v.split('/', 1)[1] for v in (e.get(A + 'id', '') for e in root.iter() if isinstance(e.tag, str)) if '/' in v)
    per_layout, anywhere, filled, ruled_in = click_ids(files_clicks, layout_ids)
    changed = 0
    for path in paths:
        with open(path, encoding='utf-8') as f:
            before = f.read()
        root, prefixes = trees[path]
        root = Arranger(supers, casts, per_layout.get(name(path), set()) | anywhere, parented,
                        ruled_in.get(name(path), set()), filled.get(name(path), set()), tabbed).arrange(root)
        after = write(root, prefixes)
        if after != before:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(after)
            changed += 1
    print('%d layouts rewritten' % changed)


if __name__ == '__main__':
    sys.exit(main())
